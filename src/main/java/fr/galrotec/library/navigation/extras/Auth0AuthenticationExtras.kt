package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Représente les paramètres nécessaires pour la navigation vers l'écran d'authentification.
 * @property initialAuthenticationStep Step to start the authentication flow from
 * @property accountCompletionFlow Indicates if the authentication is performed as part of an account completion flow
 */
@Parcelize
data class Auth0AuthenticationExtras(
    val initialAuthenticationStep: Auth0AuthenticationStep,
    val accountCompletionFlow: AccountCompletionFlowExtra? = null
) : Parcelable {
    companion object {
        /**
         * Key for passing these extras in an Intent; accountCompletionFlow stays null outside a
         * completion flow.
         */
        const val EXTRA_AUTH0_AUTHENTICATION = "extra_auth0_authentication"
    }
}
