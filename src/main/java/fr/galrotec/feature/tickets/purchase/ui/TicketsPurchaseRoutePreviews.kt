/*
 * Previews TicketsRetrieveContractsRequest with a RecoverDialog whose ok and cancel actions both
 * do nothing.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel

@Preview
@Composable
private fun Preview() {
    TicketsRetrieveContractsRequest(
        recoverDialogUiState = TicketsPurchaseViewModel.RecoverDialog(
            okAction = {},
            cancelAction = {},
        )
    )
}
