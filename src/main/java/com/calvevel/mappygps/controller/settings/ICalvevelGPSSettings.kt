package com.calvevel.mappygps.controller.settings

/**
 * Implemented by whatever owns the persisted GPS guidance settings.
 */
interface ICalvevelGPSSettings {
    var isTrafficEnabled: Boolean
    var isSpeedShown: Boolean
    var isVoiceInstructionEnabled: Boolean
    var isNightModeEnabled: Boolean

    /**
     * Listener called with the new value of a setting when it changes.
     */
    interface Callback {
        fun onTrafficEnabledChange(isTrafficEnabled: Boolean)
        fun onSpeedShownChange(isSpeedShown: Boolean)
        fun onVoiceInstructionChange(isVoiceInstructionEnabled: Boolean)
        fun onNightModeEnabledChange(isNightModeEnabled: Boolean)
    }
}
