/*
 * Says whether a user is signed in, with their id when they are.
 */
package fr.galrotec.feature.maas.userstatus.model

sealed class UserStatusUiModel {
    data class Authenticated(val userId: String) : UserStatusUiModel()
    data object NotAuthenticated : UserStatusUiModel()
}
