/*
 * Builds the two rows of a lazy list: a selectable list of purchases made from the history state,
 * followed by the missing-contracts history item. The selection lives in the caller's
 * MutableState, so this list reads it and overwrites it, and the owner of that state sees each
 * choice.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import fr.galrotec.feature.tickets.common.model.TicketsPurchaseUiModel
import fr.galrotec.feature.tickets.component.TicketsPurchasesSelectorList
import fr.galrotec.feature.tickets.history.model.PurchaseHistoryUiState

/**
 * Builds the lazy column content
 *
 */
internal class LazyColumnBuilder(
    private val selectedPurchase: MutableState<TicketsPurchaseUiModel?>,
    private val history: PurchaseHistoryUiState.CsHistory,
) : (LazyListScope) -> Unit {
    /**
     * The order of the item calls sets the row order, so the purchase list always sits above the
     * trailing item.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                // The mapping runs inside the item's composable lambda, which lets stringResource
                // resolve the status text, and it runs again whenever this item recomposes.
                TicketsPurchasesSelectorList(
                    purchases = history.purchases.map { purchaseUiModel ->
                        TicketsPurchaseUiModel(
                            iconRes = purchaseUiModel.item.image,
                            title = purchaseUiModel.item.title,
                            dateLabel = purchaseUiModel.item.dateLabel,
                            statusLabel = stringResource(id = purchaseUiModel.item.status),
                            priceInCents = purchaseUiModel.item.priceInCents,
                            quantity = purchaseUiModel.item.quantity,
                            contentDescription = purchaseUiModel.item.contentDescription,
                            action = purchaseUiModel.action,
                        )
                    },
                    selectedPurchase = selectedPurchase.value,
                    onPurchaseSelected = { selectedPurchase.value = it },
                )
            }

            item {
                TicketsCsMissingContractsHistoryItem()
            }
        }
    }
}
