package com.calvevel.mappygps.controller.settings

import android.content.Context
import android.content.SharedPreferences
import com.calvevel.mappygps.utils.GPSPreferenceHelper
import com.calvevel.utils.CalvevelGPSUtils

/**
 * Calvevel GPS settings storage and notification, in the same preferences and under the same key
 * scheme as [com.calvevel.settings.CalvevelNightModeSettings].
 *
 * @param context context used to access the preferences
 */
internal class CalvevelGPSSettings(context: Context, callback: ICalvevelGPSSettings.Callback? = null) :
    ICalvevelGPSSettings {

    internal companion object {
        private const val preferencesHelperClassName = "com.calvevel.mappygps.utils.PreferencesHelper"
        private const val gpsTrafficKey = "$preferencesHelperClassName.GpsTrafficEnabled"
        private const val gpsSpeedShownKey = "$preferencesHelperClassName.GpsSpeedShown"
        // Stored as a mute flag: voice instructions are enabled when it is false.
        private const val gpsVoiceMuteKey = "$preferencesHelperClassName.GpsVoiceMute"
        private const val gpsNightModeKey = "$preferencesHelperClassName.GpsNightModeEnabled"

        /**
         * Notify the callback of the setting whose key changed; other keys are ignored.
         */
        private fun onPreferenceChanged(callback: ICalvevelGPSSettings.Callback?,
                                        settings: CalvevelGPSSettings,
                                        key: String?) {
            when (key) {
                gpsTrafficKey -> callback?.onTrafficEnabledChange(settings.isTrafficEnabled)
                gpsSpeedShownKey -> callback?.onSpeedShownChange(settings.isSpeedShown)
                gpsVoiceMuteKey -> callback?.onVoiceInstructionChange(settings.isVoiceInstructionEnabled)
                gpsNightModeKey -> callback?.onNightModeEnabledChange(settings.isNightModeEnabled)
            }
        }
    }

    private val preferences: SharedPreferences = GPSPreferenceHelper.defaultPrefs(context)

    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key -> onPreferenceChanged(callback, this, key) }

    override var isTrafficEnabled: Boolean
        get() = preferences.getBoolean(gpsTrafficKey, CalvevelGPSUtils.INSTANCE.defaultValueTrafficEnabled)
        set(value) {
            with(GPSPreferenceHelper) { preferences[gpsTrafficKey] = value }
        }

    override var isSpeedShown: Boolean
        get() = preferences.getBoolean(gpsSpeedShownKey, CalvevelGPSUtils.INSTANCE.defaultValueSpeedShown)
        set(value) {
            with(GPSPreferenceHelper) { preferences[gpsSpeedShownKey] = value }
        }

    override var isVoiceInstructionEnabled: Boolean
        get() = !preferences.getBoolean(gpsVoiceMuteKey, !CalvevelGPSUtils.INSTANCE.defaultValueVoiceInstructionEnabled)
        set(value) {
            with(GPSPreferenceHelper) { preferences[gpsVoiceMuteKey] = !value }
        }

    override var isNightModeEnabled: Boolean
        get() = preferences.getBoolean(gpsNightModeKey, CalvevelGPSUtils.INSTANCE.defaultValueNightModeEnabled)
        set(value) {
            with(GPSPreferenceHelper) { preferences[gpsNightModeKey] = value }
        }

    /**
     * SharedPreferences keeps listeners only weakly, so the listener lives in a field.
     */
    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }
}
