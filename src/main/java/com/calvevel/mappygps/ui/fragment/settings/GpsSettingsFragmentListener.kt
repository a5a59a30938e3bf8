/*
 * Lets an implementer react to a back press with its own handling.
 */
package com.calvevel.mappygps.ui.fragment.settings

interface GpsSettingsFragmentListener {
    fun onBackPressed()
}
