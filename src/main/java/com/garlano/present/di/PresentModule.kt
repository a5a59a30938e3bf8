/*
 * Combines the listed Koin sub-modules into one module and registers a shared ActionHandler.
 */
package com.garlano.present.di

import com.garlano.present.common.navigation.ActionHandler
import com.garlano.present.common.navigation.MainNavigator
import org.koin.core.module.Module
import org.koin.dsl.module

val presentModule: Module = module {
    includes(
        apiModule,
        viewModelModule,
        mapperModule,
        formatterModule,
        parserModule,
        uiMapperModule,
    )

    // Created once and reused; resolving it needs a MainNavigator definition in some loaded
    // module.
    single<ActionHandler> {
        ActionHandler(
            mainNavigator = get<MainNavigator>(),
        )
    }
}
