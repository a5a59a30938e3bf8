/*
 * Reads and writes the GPS night-mode flag in the GPS default SharedPreferences and reports
 * changes to that one key to an optional callback. The listener is registered in init and is not
 * unregistered in this class. The preferenceListener field keeps the listener referenced for as
 * long as this object lives. Writes made through this class's own setter also reach the callback.
 */
package com.calvevel.settings

import android.content.Context
import android.content.SharedPreferences

import com.calvevel.mappygps.utils.GPSPreferenceHelper
import com.calvevel.utils.CalvevelGPSUtils

/**
 * Calvevel Night Mode settings storage and notification
 *
 * @param context context used to access the preferences
 */
internal class CalvevelNightModeSettings(context: Context, callback: ICalvevelNightModeSettings.Callback? = null) :
    ICalvevelNightModeSettings {
    
    internal companion object {
        private const val preferencesHelperClassName = "com.calvevel.mappygps.utils.PreferencesHelper"
        /**
         * The getter, the setter and the listener filter all use this single key, so changing it
         * leaves values stored under the old key unread.
         */
        private const val gpsNightModeKey = "$preferencesHelperClassName.GpsNightModeEnabled"

        /**
         * If Night mode status change notify the callback
         */
        private fun onPreferenceChanged(callback: ICalvevelNightModeSettings.Callback?,
                                        settings: CalvevelNightModeSettings,
                                        sharedPreferences: SharedPreferences,
                                        key: String?) {
            // A null key or any other key is ignored.
            if (key == gpsNightModeKey) {
                // The value is read back through the getter, so a removed key reports
                // CalvevelGPSUtils' default instead of a stale value.
                callback?.onNightModeEnabledChange(nightModeEnabled = settings.isNightModeEnabled)
            }
        }
    }

    /**
     * Night mode preferences
     */
    private val preferences: SharedPreferences = GPSPreferenceHelper.defaultPrefs(context)

    /**
     * Night mode preference listener
     */
    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key -> onPreferenceChanged(callback, this, sharedPreferences, key) }

    /**
     * Night mode state stored in the GPS preferences
     */
    override var isNightModeEnabled: Boolean
        get() = preferences.getBoolean(gpsNightModeKey, CalvevelGPSUtils.INSTANCE.defaultValueNightModeEnabled)
        set(nightModeEnabled) {
            // The indexed assignment resolves to an operator declared inside GPSPreferenceHelper,
            // which is why the with scope is needed.
            with(GPSPreferenceHelper) { preferences[gpsNightModeKey] = nightModeEnabled }
        }

    /**
     * init runs after the property initializers above, so preferences and preferenceListener are
     * already set when it registers; moving it above them would register a null listener.
     */
    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }
}
