/*
 * Renders PurchaseConfirmation in the preview pane from a fixed BasketUiState.PurchaseConfirmation
 * with showReceipt, showSummary and enabled set to true. Its callbacks are empty lambdas, so the
 * receipt row, the summary and the enabled buy button can be seen without a view model.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.BasketUiState

@Preview(showBackground = true)
@Composable
private fun basketRecapContent() {
    val receiptLabel = R.string.tickets_recap_receipt_navigo_connected
    PurchaseConfirmation(
        purchase = BasketUiState.PurchaseConfirmation(
            showReceipt = true,
            email = "user@email.com",
            onEmailClick = {},
            receiptLabel = receiptLabel,
            onReceiptClick = {},
            showSummary = true,
            onToggle = {},
            onCancel = {},
            enabled = true,
            buttonText = "Buy 12,90 €",
            onButtonClick = {},
        ),
        modifier = Modifier,
    )
}
