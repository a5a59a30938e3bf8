/*
 * Holds the three tokens as a serializable value and reads user identity fields as claims of the
 * ID token. Each claim property decodes idToken again on every access. A token that cannot be
 * decoded is logged and makes every claim property return null.
 */
package fr.galrotec.library.auth.data.model

import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.JWT
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
data class AuthCredentials(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String,
)

/**
 * Only the access token is checked here, so a blank or undecodable ID token still counts as
 * identified.
 */
val AuthCredentials.isUserIdentified: Boolean
    get() = accessToken.isNotBlank()

val AuthCredentials.authId: String?
    get() = getClaim("sub")?.asString()

/**
 * Under the JWT standard, exp is in seconds since the epoch, not milliseconds.
 */
val AuthCredentials.tokenIdExpireAt: Long?
    get() = getClaim("exp")?.asLong()

val AuthCredentials.givenName: String?
    get() = getClaim("given_name")?.asString()

val AuthCredentials.familyName: String?
    get() = getClaim("family_name")?.asString()

val AuthCredentials.email: String?
    get() = getClaim("email")?.asString()

val AuthCredentials.phone: String?
    get() {
        val phoneClaim = getClaim("phone_number")?.asString()
        if (phoneClaim != null) return phoneClaim
        // Falls back to the namespaced custom claim when the standard phone_number claim is missing.
        return getClaim("https://bonjour-ratp.app/phone_number")?.asString()
    }

private fun AuthCredentials.getClaim(name: String): Claim? {
    // A new JWT is parsed on each call, and any parse exception becomes null rather than
    // propagating.
    return runCatching { JWT(idToken).getClaim(name) }
        .onFailure { error ->
            Timber.e("Failed to decode auth ID token: %s", error.message)
        }.getOrNull()
}
