/*
 * Pairs an access token with an ID token, both plain strings.
 */
package fr.galrotec.domain.authentication.models

data class AppAuthTokensDomain(val accessToken: String, val idToken: String)
