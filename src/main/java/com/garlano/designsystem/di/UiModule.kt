package com.garlano.designsystem.di

import com.garlano.designsystem.mapper.ButtonSizeUiModelMapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** Design-system definitions for the navigation UI's Koin container. */
val uiModule = module {
    singleOf(::ButtonSizeUiModelMapper)
}
