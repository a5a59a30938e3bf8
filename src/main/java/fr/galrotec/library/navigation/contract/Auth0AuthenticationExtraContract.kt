/*
 * Launches the same Auth0 screen as Auth0AuthenticationContract and reuses that contract's result
 * key. parseResult also returns any Auth0AuthenticationExtras found in the result intent, paired
 * with the authentication status. The status follows the same fallback rules as the other
 * contract.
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
 * Takes a [Auth0AuthenticationExtras] and returns [Auth0AuthenticationResult] with the Auth0AuthenticationExtras of the result
 */
class Auth0AuthenticationExtraContract : ActivityResultContract<Auth0AuthenticationExtras, Pair<Auth0AuthenticationResult, Auth0AuthenticationExtras?>>() {

    override fun createIntent(context: Context, input: Auth0AuthenticationExtras): Intent {
        return AccountIntents.openAuth0Authentication(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Auth0AuthenticationResult, Auth0AuthenticationExtras?> {
        // The extra is read only when the code is RESULT_OK and the intent is non-null. A missing
        // extra still falls back to NOT_AUTHENTICATED, so the first element of the pair is never
        // null.
        val auth0AuthenticationResult =
            if (resultCode == Activity.RESULT_OK && intent != null) {
                (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            Auth0AuthenticationContract.EXTRA_AUTHENTICATION_RESULT,
                            Auth0AuthenticationResult::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Auth0AuthenticationResult>(Auth0AuthenticationContract.EXTRA_AUTHENTICATION_RESULT)
                    }
                ) ?: Auth0AuthenticationResult.NOT_AUTHENTICATED
            } else {
                Auth0AuthenticationResult.NOT_AUTHENTICATED
            }

        // The extras are read whatever the result code, so a cancelled result that carries an
        // intent can still return them. A null intent gives null as the second element. The
        // untyped getParcelableExtra is used here on every API level.
        return auth0AuthenticationResult to intent?.getParcelableExtra<Auth0AuthenticationExtras>(Auth0AuthenticationExtras.EXTRA_AUTH0_AUTHENTICATION)
    }
}
