package com.calvevel.settings

import android.content.Context

/**
 * Calvevel Night Mode settings manager to store the settings and notify the listener.
 *
 * @property nightModePreferences Night Mode preferences
 */
class CalvevelNightModeSettingsManager constructor(private val nightModePreferences: ICalvevelNightModeSettings) :
    ICalvevelNightModeSettings by nightModePreferences {
    /**
     * Every ICalvevelNightModeSettings member is forwarded to this delegate.
     */
    constructor(context: Context, callback: ICalvevelNightModeSettings.Callback? = null)
            : this(CalvevelNightModeSettings(context = context, callback = callback))
    /**
     * This wraps the lambda as a Callback. With a null lambda, changes are still observed but
     * nothing is notified.
     */
    constructor(context: Context, notifyUpdateNightModePreference: ((Boolean) -> Unit)? = null)
            : this(context = context, callback = object: ICalvevelNightModeSettings.Callback {
                override fun onNightModeEnabledChange(nightModeEnabled: Boolean) {
                    notifyUpdateNightModePreference?.invoke(nightModeEnabled)
                }
            })
}
