/*
 * Builds an intent for the system app-details settings page of the package named by applicationId,
 * given as a package: URI.
 */
package fr.galrotec.library.navigation

import android.content.Intent
import android.net.Uri
import android.provider.Settings

object SettingIntents {

    @Suppress("InlinedApi")
    fun openAppDetailsSettings(applicationId: String) =
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", applicationId, null)
        )
}
