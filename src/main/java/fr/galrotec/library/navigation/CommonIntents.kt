/*
 * Builds general intents: a web screen that carries WebExtras, a home redirect that clears the
 * activities above home, and an invalid-token redirect that brings its screen to the front.
 */
package fr.galrotec.library.navigation

import android.content.Context
import android.content.Intent
import fr.galrotec.library.navigation.extras.WebExtras

object CommonIntents {

    fun openWeb(context: Context, extras: WebExtras): Intent =
        Intents.internalIntent(context, "ratp.navigation.WEB")
            .putExtra("extra_web", extras)

    fun redirectToHomeClearTop(context: Context): Intent =
        Intents.internalIntent(context, BottomNavigationIntents.NAVIGATION_ACTION_HOME)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    fun redirectToHomeOnInvalidToken(context: Context): Intent =
        Intents.internalIntentReorderToFront(context, "ratp.navigation.INVALID_TOKEN_REDIRECTION")
}
