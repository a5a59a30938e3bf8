/*
 * Four Compose previews render OnPassContentSupportScreen, each with a hand-built
 * HomeOnPassContractUiState. Between them they cover four combinations of pending banner, contract
 * list and profile. Every preview builds the state first and then passes it with a no-op onAction.
 * All callbacks in the state are empty lambdas, so taps do nothing in the preview. Contract
 * validity dates come from TimeRepository.now(), so the rendered text changes with the day the
 * preview is drawn.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.Details
import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel
import fr.galrotec.feature.tickets.common.model.Validity
import fr.galrotec.feature.tickets.purchase.ui.model.HeaderUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomeOnPassContractUiState
import fr.galrotec.feature.tickets.purchase.ui.model.HomePendingUiState
import fr.galrotec.feature.tickets.purchase.ui.model.ProfileUiState
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.repository.TimeRepository

/**
 * Bare case: no pending banner, an empty contract list and no profile, so the serial number header
 * is the only content set in the state.
 */
@Preview(showBackground = true)
@Composable
private fun OnPassContentScreenWithoutContractAndProfilePreview() {

    // Only the serial number carries data here; openDetails and onContractSelected are no-ops, as
    // in every preview in this file.
    val state = HomeOnPassContractUiState(
        pendingOperationBanner = null,
        serialNumberUi = HeaderUiState(serialNumber = "123456"),
        contractsList = emptyList(),
        profileUi = null,
        openDetails = {},
        onContractSelected = {},
    )

    // The screen gets the state and a no-op onAction, so nothing dispatched from the screen
    // reaches any handler.
    OnPassContentSupportScreen(
        state = state,
        onAction = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun OnPassContentScreenWithContractPreview() {

    // Banner plus a single ACTIVE contract with profileUi left null. The contract's "until" date
    // is formatted with a short month at composition time, so this preview shows today's date
    // rather than a fixed one.
    val state = HomeOnPassContractUiState(
        pendingOperationBanner =
        HomePendingUiState(
            btnText = R.string.tickets_pending_operation_distrib_in_progress_btn,
            descriptionText = R.string.tickets_pending_operation_distrib_in_progress_pass_description,
            informationMessageText = R.string.tickets_pending_operation_distrib_in_progress_title,
            propertyActions = {},
        ),
        serialNumberUi = HeaderUiState(serialNumber = "123456"),
        contractsList = listOf(
            TicketsContractItemUiModel(
                icon = R.drawable.ic_tickets_navigo_jour,
                validity = Validity.ACTIVE,
                title = "Navigo Jour",
                categories = "Toutes zones",
                details = Details(
                    validityDate = TimeRepository.now().toKInstant().formatToDisplayWithShortMonth(),
                    validityPrefix = R.string.tickets_contract_details_until,
                ),
            )
        ),
        profileUi = null,
        openDetails = {},
        onContractSelected = {},
    )

    OnPassContentSupportScreen(
        state = state,
        onAction = {},
    )
}

/**
 * Pending banner with an empty contract list, which shows how the screen looks while an operation
 * is pending and no contract is present yet.
 */
@Preview(showBackground = true)
@Composable
private fun OnPassContentScreenWithPendingEmptyPreview() {

    // Same banner resources as the contract preview; only contractsList differs, so the two
    // previews can be compared side by side.
    val state = HomeOnPassContractUiState(
        pendingOperationBanner =
        HomePendingUiState(
            btnText = R.string.tickets_pending_operation_distrib_in_progress_btn,
            descriptionText = R.string.tickets_pending_operation_distrib_in_progress_pass_description,
            informationMessageText = R.string.tickets_pending_operation_distrib_in_progress_title,
            propertyActions = {},
        ),
        serialNumberUi = HeaderUiState(serialNumber = "123456"),
        contractsList = emptyList(),
        profileUi = null,
        openDetails = {},
        onContractSelected = {},
    )

    OnPassContentSupportScreen(
        state = state,
        onAction = {},
    )
}

/**
 * The only preview here with a non-null profileUi. Its validity text is a preformatted literal,
 * while the contract date is still computed from the current time.
 */
@Preview(showBackground = true)
@Composable
private fun OnPassContentScreenWithProfilePreview() {

    // The validity date again follows the current day.
    val state = HomeOnPassContractUiState(
        pendingOperationBanner =
        HomePendingUiState(
            btnText = R.string.tickets_pending_operation_distrib_in_progress_btn,
            descriptionText = R.string.tickets_pending_operation_distrib_in_progress_pass_description,
            informationMessageText = R.string.tickets_pending_operation_distrib_in_progress_title,
            propertyActions = {},
        ),

        serialNumberUi = HeaderUiState(serialNumber = "123456"),
        contractsList = listOf(
            TicketsContractItemUiModel(
                icon = R.drawable.ic_tickets_navigo_jour,
                validity = Validity.ACTIVE,
                title = "Navigo Jour",
                categories = "Toutes zones",
                details = Details(
                    validityDate = TimeRepository.now().toKInstant().formatToDisplayWithShortMonth(),
                    validityPrefix = R.string.tickets_contract_details_until,
                ),
            )
        ),
        profileUi = ProfileUiState(
            title = "Type de profile",
            validityDateFormatted = "Date de fin de validité : 24/12/2030",
        ),
        openDetails = {},
        onContractSelected = {},
    )

    // Same call shape as the other previews; only the state differs.
    OnPassContentSupportScreen(
        state = state,
        onAction = {},
    )
}
