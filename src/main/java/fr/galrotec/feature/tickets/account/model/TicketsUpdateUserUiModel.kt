package fr.galrotec.feature.tickets.account.model

/**
 * Sealed, so a when over results must handle both the URL event and Error.
 */
sealed class TicketsUpdateUserUiModel {

    /** Event to have updating User URL */
    data class TicketsUpdateUserUrl(val url: String) : TicketsUpdateUserUiModel()

    /** Error */
    data object Error : TicketsUpdateUserUiModel()
}
