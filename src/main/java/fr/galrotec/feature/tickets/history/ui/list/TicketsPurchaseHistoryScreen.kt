/*
 * Renders the purchase history screen, with one public composable for each PurchaseHistoryUiState
 * variant, and the caller picks which one to call. The empty and error states show a
 * TicketsInformationScreen inside a Surface. The loading and success states fill a LazyColumn.
 * Loading shows one placeholder row per entry, and success converts each purchase into a
 * TicketsPurchaseUiModel for TicketsPurchasesList.
 */
package fr.galrotec.feature.tickets.history.ui.list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import fr.galrotec.feature.tickets.common.model.TicketsPurchaseUiModel
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.feature.tickets.component.TicketsPurchasesList
import fr.galrotec.feature.tickets.component.loader.ListItemLoader
import fr.galrotec.feature.tickets.history.model.PurchaseHistoryUiState

@Composable
fun PurchaseHistoryEmpty(uiState: PurchaseHistoryUiState.EmptyUiState) {
    Surface {
        PurchaseHistoryEmptyContent(
            state = uiState
        )
    }
}

@Composable
fun PurchaseHistoryError(uiState: PurchaseHistoryUiState.ErrorUiState) {
    Surface {
        PurchaseHistoryErrorContent(
            state = uiState
        )
    }
}

@Composable
fun PurchaseHistoryLoading(uiState: PurchaseHistoryUiState.Loading, modifier: Modifier) {
    // fillMaxSize is appended to the caller's modifier rather than replacing it.
    LazyColumn(modifier = modifier.fillMaxSize()) {
        addLoadingItems(uiState)
    }
}

@Composable
fun PurchaseHistorySuccess(uiState: PurchaseHistoryUiState.History, modifier: Modifier) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        addHistoryItems(uiState)
    }
}

@Composable
private fun PurchaseHistoryEmptyContent(state: PurchaseHistoryUiState.EmptyUiState) {
    with(state) {
        TicketsInformationScreen(
            iconRes = icon,
            title = title,
            description = description,
            primaryButton = primaryButton
        )
    }
}

@Composable
private fun PurchaseHistoryErrorContent(state: PurchaseHistoryUiState.ErrorUiState) {
    with(state) {
        // The state's secondaryButton fills the tertiaryButton slot, and no secondary slot is
        // passed.
        TicketsInformationScreen(
            iconRes = icon,
            title = title,
            description = description,
            primaryButton = primaryButton,
            tertiaryButton = secondaryButton
        )
    }
}

private fun LazyListScope.addLoadingItems(loading: PurchaseHistoryUiState.Loading) {
    // Each entry is destructured into a painter and a content description, so its type must
    // provide component1 and component2; an empty list shows no rows.
    items(loading.lottieItems) { (painter, contentDescription) ->
        ListItemLoader(painter, contentDescription)
    }
}

private fun LazyListScope.addHistoryItems(history: PurchaseHistoryUiState.History) {
    // The whole purchase list goes into a single lazy item, so the column has one child however
    // many purchases there are.
    item {
        PurchaseHistoryPurchasesItem(history)
    }
}

@Composable
private fun LazyItemScope.PurchaseHistoryPurchasesItem(history: PurchaseHistoryUiState.History) {
    // Each purchase wraps an inner item holding the display fields; the action is taken from the
    // wrapper, not from that inner item.
    TicketsPurchasesList(
        purchases = history.purchases.map { item ->
            with(item.item) {
                // status is a string resource id, resolved with stringResource during composition.
                TicketsPurchaseUiModel(
                    image = image,
                    title = title,
                    date = dateLabel,
                    status = stringResource(status),
                    price = priceInCents,
                    quantity = quantity,
                    contentDescription = contentDescription,
                    action = item.action
                )
            }
        })
}
