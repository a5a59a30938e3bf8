/*
 * Holds tokens and optional profile fields returned by authentication.
 */
package fr.galrotec.domain.account.data.models

data class AuthCredentialsDomain(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String,
    val givenName: String?,
    val familyName: String?,
    val authId: String?,
    val email: String?,
    val phone: String?
) {
    /**
     * Fixed at construction; false for an empty or whitespace-only access token.
     */
    val isUserIdentified: Boolean = !accessToken.isBlank()
}
