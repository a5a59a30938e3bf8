/*
 * Pairs the access token and ID token that token refresh returns.
 */
package fr.galrotec.domain.idfmconnect.models

data class IdfmTokensDomain(
    val accessToken: String,
    val idToken: String
)
