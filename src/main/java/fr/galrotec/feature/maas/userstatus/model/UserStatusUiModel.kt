package fr.galrotec.feature.maas.userstatus.model

/**
 * Two states, chosen by whether the user flow emits null or a user.
 */
sealed class UserStatusUiModel {
    data object Authenticated : UserStatusUiModel()
    data object NotAuthenticated : UserStatusUiModel()
}
