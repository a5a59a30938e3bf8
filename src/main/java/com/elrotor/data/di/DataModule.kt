/*
 * Builds the data-layer Koin module from its sub-modules and registers two shared singletons, each
 * taking its constructor argument from the graph through get().
 */
package com.elrotor.data.di

import com.elrotor.data.appconfig.DebugAppSharedPreferences
import com.elrotor.data.navigation.session.NavigationSessionManager
import org.koin.dsl.module

val dataModule = module {
    includes(repositoryModule)
    includes(networkModule)
    includes(mapperModule)
    includes(factoryModule)
    includes(selectorModule)

    single { DebugAppSharedPreferences(get()) }

    single { NavigationSessionManager(get()) }
}
