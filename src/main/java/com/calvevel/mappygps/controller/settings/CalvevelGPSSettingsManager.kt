package com.calvevel.mappygps.controller.settings

import android.content.Context

/**
 * Calvevel GPS settings manager to store the settings and notify the listener.
 *
 * @property gpsPreferences GPS settings preferences
 */
class CalvevelGPSSettingsManager constructor(private val gpsPreferences: ICalvevelGPSSettings) :
    ICalvevelGPSSettings by gpsPreferences {

    constructor(context: Context, callback: ICalvevelGPSSettings.Callback? = null)
            : this(CalvevelGPSSettings(context = context, callback = callback))

    /**
     * The lambda is told of voice instruction changes only.
     */
    constructor(context: Context, notifyUpdateVoiceInstruction: ((Boolean) -> Unit)? = null)
            : this(context = context, callback = object : ICalvevelGPSSettings.Callback {
                override fun onTrafficEnabledChange(isTrafficEnabled: Boolean) = Unit
                override fun onSpeedShownChange(isSpeedShown: Boolean) = Unit
                override fun onVoiceInstructionChange(isVoiceInstructionEnabled: Boolean) {
                    notifyUpdateVoiceInstruction?.invoke(isVoiceInstructionEnabled)
                }
                override fun onNightModeEnabledChange(isNightModeEnabled: Boolean) = Unit
            })
}
