/*
 * Lets AndroidX App Startup create the shared Koin container at launch by delegating to
 * KoinGarlaNo.getOrInit.
 */
package com.garlano.ui.provider

import android.content.Context
import androidx.startup.Initializer
import org.koin.core.KoinApplication

class KoinGarlaNoInitializer : Initializer<KoinApplication> {
    override fun create(context: Context): KoinApplication {
        return KoinGarlaNo.getOrInit(context)
    }

    /**
     * No other initializers have to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
