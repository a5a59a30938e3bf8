package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Permet d'indiquer si l'utilisateur s'est correctement authentifié ou non
 */
@Parcelize
enum class Auth0AuthenticationResult: Parcelable {
    /**
     * Both contracts fall back to this for any cancelled or incomplete result.
     */
    NOT_AUTHENTICATED,
    AUTHENTICATED_BUT_NOT_COMPLETED,
    AUTHENTICATED_AND_COMPLETED,
    ACCOUNT_DELETED
}
