package fr.galrotec.feature.maas.vehicleforhire.offer.model

/**
 * Only Authenticated carries credentials; NotAuthenticated is a singleton with no state.
 */
sealed class UserStatusUiModel {
    data class Authenticated(val userToken: String, val userId: String) : UserStatusUiModel()
    object NotAuthenticated : UserStatusUiModel()
}
