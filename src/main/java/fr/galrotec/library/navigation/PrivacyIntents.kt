/*
 * Builds the internal intent for the privacy screen, with a flag asking it to show only the
 * purposes screen.
 */
package fr.galrotec.library.navigation

import android.content.Context
import android.content.Intent

object PrivacyIntents {
    const val NAVIGATION_ACTION_PRIVACY = "ratp.navigation.PRIVACY"
    const val EXTRA_OPEN_PURPOSES_SCREEN = "extra_open_purposes_screen_only"

    fun openPrivacy(context: Context, openPurposesScreenOnly: Boolean): Intent =
        Intents.internalIntent(context, NAVIGATION_ACTION_PRIVACY)
            .putExtra(EXTRA_OPEN_PURPOSES_SCREEN, openPurposesScreenOnly)
}
