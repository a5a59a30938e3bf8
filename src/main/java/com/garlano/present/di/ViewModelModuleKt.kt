/*
 * Registers the app's screen view models with Koin so callers can obtain them by type. The public
 * module passes itself to a private helper, which adds one factory per view model. Each factory
 * builds a fresh instance on every request and fills each constructor argument with get(),
 * resolved by type from modules loaded alongside this one. The JvmName annotation fixes the
 * generated class name seen from Java.
 */
@file:JvmName("ViewModelModuleKt")

package com.garlano.present.di

import com.garlano.present.feature.app.MainViewModel
import com.garlano.present.feature.logs.LogsViewModel
import com.garlano.present.feature.map.MapViewModel
import com.garlano.present.feature.navigation.NavigationViewModel
import com.garlano.present.feature.splash.SplashViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This module must be loaded together with the modules that provide the cores, mappers, handlers
 * and service manager, or resolution fails.
 */
val viewModelModule = module {
    declareViewModels(this)
}

/**
 * Takes the Module as a parameter, so the receiver of the module block is passed in as this.
 */
private fun declareViewModels(module: Module) {
    // factory rather than single means each lookup yields a new MainViewModel, and its
    // dependencies are resolved then, not when the module loads.
    module.factory {
        MainViewModel(
            rssNavigationDarkModeCore = get(),
            darkModeUiModelMapper = get()
        )
    }

    module.factory {
        SplashViewModel(
            rssNavigationMapCore = get(),
            rssNavigationRoutesCore = get(),
            rssNavigationNavigationCore = get(),
            rssNavigationDebugCore = get(),
            navigationServiceManager = get(),
            splashUiMapper = get(),
            actionHandler = get()
        )
    }

    // This is the widest graph here: a missing binding for any of its fourteen arguments surfaces
    // only when a NavigationViewModel is requested.
    module.factory {
        NavigationViewModel(
            navigationUiModelMapper = get(),
            rssNavigationMapCore = get(),
            rssNavigationRoutesCore = get(),
            rssNavigationTimelineCore = get(),
            rssNavigationEstimatedArrivalCore = get(),
            rssNavigationSpeedometerCore = get(),
            rssNavigationNextInstructionCore = get(),
            rssNavigationDebugCore = get(),
            rssNavigationNavigationCore = get(),
            rssNavigationVoicesCore = get(),
            rssNavigationDarkModeCore = get(),
            rssNavigationAlertCore = get(),
            navigationServiceManager = get(),
            actionHandler = get()
        )
    }

    module.factory {
        MapViewModel(
            rssNavigationDarkModeCore = get(),
            rssNavigationNavigationCore = get(),
            rssNavigationLocationCore = get(),
            rssNavigationVoicesCore = get(),
            rssNavigationMapCore = get(),
            rssNavigationDebugCore = get(),
            rssNavigationTextToSpeechCore = get(),
            polylineSectionUiModelMapper = get(),
            mapUiMapper = get()
        )
    }

    // Named arguments keep each get() tied to its parameter even if the constructor's parameter
    // order changes.
    module.factory {
        LogsViewModel(
            rssNavigationMapCore = get(),
            rssNavigationDebugCore = get(),
            rssNavigationLocationCore = get(),
            rssNavigationNavigationCore = get(),
            logsUiModelMapper = get(),
            actionHandler = get()
        )
    }
}
