package com.calvevel.settings

/**
 * Implemented by whatever owns the persisted night mode flag.
 */
interface ICalvevelNightModeSettings {
    var isNightModeEnabled: Boolean

    /**
     * Listener called with the new value of the night mode flag.
     */
    interface Callback {
        fun onNightModeEnabledChange(nightModeEnabled: Boolean)
    }
}
