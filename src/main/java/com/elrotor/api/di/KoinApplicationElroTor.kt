/*
 * Builds a private Koin container, separate from the global Koin context, that holds the Android
 * context and the data, domain and framework modules. It hands out one shared instance per process
 * through a double-checked lazy singleton, and callers reach the container through
 * getInstance(context).application.
 */
package com.elrotor.api.di

import android.content.Context
import com.elrotor.data.di.dataModule
import com.elrotor.domain.di.domainModule
import com.elrotor.framework.di.frameworkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

internal class KoinApplicationElroTor(context: Context) {

    private val koin: Koin

    init {
        koin = koinApplication {
            configureKoin(context, this)
        }.koin
    }

    val application: Koin
        get() = koin

    companion object {
        @Volatile
        private var INSTANCE: KoinApplicationElroTor? = null

        fun getInstance(context: Context): KoinApplicationElroTor {
            // The second null check inside synchronized stops two threads that both saw null from
            // building two containers; only the first caller's context is kept, and later contexts
            // are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: KoinApplicationElroTor(context)
                    .also { INSTANCE = it }
            }
        }

        private fun configureKoin(context: Context, koinApplication: KoinApplication) {
            koinApplication.androidContext(context)
            koinApplication.modules(dataModule)
            koinApplication.modules(domainModule)
            koinApplication.modules(frameworkModule)
        }
    }
}
