/*
 * The result posted after sign-in, carrying the signed-in user's id.
 */
package fr.galrotec.feature.maas.userstatus.viewmodel

sealed class UserAuthenticationResult {
    data class ProfileCompleted(val userId: String) : UserAuthenticationResult()
}
