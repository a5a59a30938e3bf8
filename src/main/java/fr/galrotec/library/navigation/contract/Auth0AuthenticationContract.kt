/*
 * Launches the Auth0 authentication screen through AccountIntents and reads an
 * Auth0AuthenticationResult from the intent it returns. Every failure path gives
 * NOT_AUTHENTICATED, so callers always get a non-null value. These paths are a non-OK code, a null
 * intent and a missing extra.
 */
package fr.galrotec.library.navigation.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import fr.galrotec.library.navigation.AccountIntents
import fr.galrotec.library.navigation.extras.Auth0AuthenticationExtras
import fr.galrotec.library.navigation.extras.Auth0AuthenticationResult

/**
 * Permet d'utiliser l'activité d'authentification Auth0 à partir d'un fragment avec la fonctionnalité
 * ActivityResultContract de AndroidX.
 *
 * Takes a [Auth0AuthenticationExtras] as an argument and returns a [Auth0AuthenticationResult]
 * indicating if the authentication has been completed.
 */
class Auth0AuthenticationContract : ActivityResultContract<Auth0AuthenticationExtras, Auth0AuthenticationResult>() {

    companion object {
        /**
         * This is the extra key for the Auth0AuthenticationResult in the result intent.
         * Auth0AuthenticationExtraContract reads the same key.
         */
        const val EXTRA_AUTHENTICATION_RESULT = "extra_authentication_result"
    }

    override fun createIntent(context: Context, input: Auth0AuthenticationExtras): Intent {
        return AccountIntents.openAuth0Authentication(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Auth0AuthenticationResult {
        val result: Auth0AuthenticationResult? =
            if (resultCode == Activity.RESULT_OK) {
                intent?.let {
                    // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used. Older
                    // versions fall back to the deprecated untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(EXTRA_AUTHENTICATION_RESULT, Auth0AuthenticationResult::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra<Auth0AuthenticationResult>(EXTRA_AUTHENTICATION_RESULT)
                    }
                }
            } else {
                Auth0AuthenticationResult.NOT_AUTHENTICATED
            }
        // The elvis operator covers the OK cases with nothing to read. For example, RESULT_OK with
        // a null intent, or with no extra, ends as NOT_AUTHENTICATED.
        return result ?: Auth0AuthenticationResult.NOT_AUTHENTICATED
    }
}
