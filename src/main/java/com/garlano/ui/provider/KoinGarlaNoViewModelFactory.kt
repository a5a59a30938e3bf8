/*
 * Resolves requested view models from the shared Koin container, initializing it first if startup
 * has not.
 */
package com.garlano.ui.provider

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class KoinGarlaNoViewModelFactory(private val context: Context) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Lookup is by the requested class, so each view model type must be registered in a loaded
        // module.
        return KoinGarlaNo
            .getOrInit(context.applicationContext)
            .koin
            .get<T>(modelClass.kotlin)
    }
}
