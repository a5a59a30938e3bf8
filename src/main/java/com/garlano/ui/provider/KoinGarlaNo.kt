/*
 * Lazily builds one Koin application, configured with the Android context and three modules, and
 * shares it between the startup initializer and the view model factory.
 */
package com.garlano.ui.provider

import android.content.Context
import com.garlano.designsystem.di.uiModule
import com.garlano.present.di.presentModule
import com.garlano.ui.di.appMobileModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication as newKoinApplication

object KoinGarlaNo {
    @Volatile
    private var koinApplication: KoinApplication? = null

    private fun configureKoin(
        context: Context,
        koinApplication: KoinApplication,
    ) {
        with(koinApplication) {
            androidLogger()
            // Only the application context is stored, so the container does not keep an activity
            // alive.
            androidContext(context.applicationContext)
            modules(
                appMobileModule,
                presentModule,
                uiModule,
            )
        }
    }

    /**
     * Synchronized so concurrent first calls cannot build two containers; later calls return the
     * stored one and ignore their context.
     */
    @Synchronized
    fun getOrInit(context: Context): KoinApplication {
        return koinApplication ?: newKoinApplication {
            configureKoin(context, this)
        }.also {
            koinApplication = it
        }
    }
}
