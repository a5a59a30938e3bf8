/*
 * Persists the selected AppEnvironment in a private SharedPreferences file by saving the enum
 * constant's name as a string under one key.
 */
package com.elrotor.data.appconfig

import android.content.Context
import android.content.SharedPreferences
import com.elrotor.domain.appconfig.model.AppEnvironment

class DebugAppSharedPreferences(context: Context) {

    companion object {
        private const val PREFERENCES_NAME = "DEBUG_APP_PREFERENCES"
        private const val KEY_APPLICATION_ENVIRONMENT = "applicationEnvironment"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var applicationEnvironment: AppEnvironment
        get() {
            val environmentName = preferences.getString(KEY_APPLICATION_ENVIRONMENT, null)
            // With no saved value the getter returns PRODUCTION; a saved name is turned back into
            // the constant with valueOf.
            return environmentName?.let { AppEnvironment.valueOf(it) } ?: AppEnvironment.PRODUCTION
        }
        set(value) {
            // apply() makes the new value visible to the next read at once and writes it to disk
            // in the background.
            preferences.edit().putString(KEY_APPLICATION_ENVIRONMENT, value.name).apply()
        }
}
