/*
 * Builds the Koin module for the mobile app layer, pulling in resourceModule and registering
 * navigation and notification singletons.
 */
package com.garlano.ui.di

import com.garlano.present.common.navigation.MainNavigator
import com.garlano.present.common.service.NavigationServiceManager
import com.garlano.ui.service.DefaultForegroundNotificationBuilder
import com.garlano.ui.service.RssNavigationServiceManager
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val appMobileModule = module {
    registerModuleBindings(this)
}

private fun registerModuleBindings(module: Module) {
    module.apply {
        includes(resourceModule)

        singleOf(::MainNavigator)
        singleOf(::DefaultForegroundNotificationBuilder)
        // Binding to NavigationServiceManager means anyone asking for the interface receives this
        // one shared instance.
        singleOf(::RssNavigationServiceManager) bind NavigationServiceManager::class
    }
}
