package fr.galrotec.feature.tickets.account.model

/**
 * Sealed, so a when over logout states must handle Loading, Success and Error.
 */
sealed class LogoutUiModel {

    /** Loading in progress ... */
    data object Loading : LogoutUiModel()

    /** Success interaction */
    data object Success : LogoutUiModel()

    /** Error, aie ! */
    data object Error : LogoutUiModel()
}
