/*
 * Registers the banner instruction selector as one shared Koin singleton for injection.
 */
package com.elrotor.data.di

import com.elrotor.data.navigation.selector.CurrentBannerInstructionSelector
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val selectorModule = module {
    singleOf(::CurrentBannerInstructionSelector)
}
