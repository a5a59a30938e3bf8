/*
 * Registers sixteen navigation core objects in a Koin module so other code can inject them by
 * type. Each entry is a single, so Koin builds it lazily on first request and gives the same
 * instance to every later request.
 */
package com.garlano.present.di

import com.elrotor.api.RssNavigationAddressCore
import com.elrotor.api.RssNavigationAlertCore
import com.elrotor.api.RssNavigationApplicationEnvironmentCore
import com.elrotor.api.RssNavigationDarkModeCore
import com.elrotor.api.RssNavigationDebugCore
import com.elrotor.api.RssNavigationEstimatedArrivalCore
import com.elrotor.api.RssNavigationInputCore
import com.elrotor.api.RssNavigationLocationCore
import com.elrotor.api.RssNavigationMapCore
import com.elrotor.api.RssNavigationNavigationCore
import com.elrotor.api.RssNavigationNextInstructionCore
import com.elrotor.api.RssNavigationRoutesCore
import com.elrotor.api.RssNavigationSpeedometerCore
import com.elrotor.api.RssNavigationTextToSpeechCore
import com.elrotor.api.RssNavigationTimelineCore
import com.elrotor.api.RssNavigationVoicesCore
import org.koin.core.module.Module
import org.koin.dsl.module

/** API Beans Definition */
val apiModule: Module = module {
    // get() resolves the argument to getInstance from the container by its inferred parameter
    // type; if no loaded module provides that type, the failure appears when this bean is first
    // requested, not when the module loads.
    single { RssNavigationLocationCore.getInstance(get()) }
    single { RssNavigationMapCore.getInstance(get()) }
    single { RssNavigationDarkModeCore.getInstance(get()) }
    single { RssNavigationApplicationEnvironmentCore.getInstance(get()) }
    single { RssNavigationRoutesCore.getInstance(get()) }
    single { RssNavigationNavigationCore.getInstance(get()) }
    single { RssNavigationVoicesCore.getInstance(get()) }
    single { RssNavigationTimelineCore.getInstance(get()) }
    single { RssNavigationSpeedometerCore.getInstance(get()) }
    single { RssNavigationNextInstructionCore.getInstance(get()) }
    single { RssNavigationDebugCore.getInstance(get()) }
    single { RssNavigationAlertCore.getInstance(get()) }
    single { RssNavigationTextToSpeechCore.getInstance(get()) }
    single { RssNavigationEstimatedArrivalCore.getInstance(get()) }
    single { RssNavigationAddressCore.getInstance(get()) }
    // The order of this list does not set creation order; Koin builds each single only when it is
    // first injected.
    single { RssNavigationInputCore.getInstance(get()) }
}
