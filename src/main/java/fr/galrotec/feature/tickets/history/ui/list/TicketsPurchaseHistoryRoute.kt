/*
 * Connects the ticket purchase history screen to its view model. One composable forwards one-off
 * navigation events to the navigation callbacks, and another collects the UI state and shows one
 * matching sub-screen.
 */
package fr.galrotec.feature.tickets.history.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.feature.tickets.history.ui.TicketsHistoryListNavigationActions
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TicketsPurchaseHistoryRoute(
	navigationActions: TicketsHistoryListNavigationActions,
	model: TicketsHistoryViewModel = hiltViewModel()
) {
	PurchaseHistoryProcessEvent(model.uiEvent, navigationActions)
	PurchaseHistoryScreenContent(model.uiState)
}

@Composable
private fun PurchaseHistoryProcessEvent(
	uiEvent: SharedFlow<TicketsHistoryViewModel.UiEvent>,
	navigationActions: TicketsHistoryListNavigationActions
) {
	// The Unit key starts collection once, on entering composition, and keeps it running across
	// recompositions. collectLatest cancels an unfinished handler when a newer event arrives.
	LaunchedEffect(Unit) {
		uiEvent.collectLatest { event ->
			when (event) {
				is TicketsHistoryViewModel.UiEvent.NavigateToDetail ->
					navigationActions.toHistoryDetails(event.purchase)

				TicketsHistoryViewModel.UiEvent.NavigateUp ->
					navigationActions.navigateBack()
			}
		}
	}
}

@Composable
private fun PurchaseHistoryScreenContent(
	uiState: StateFlow<TicketsHistoryViewModel.UiState>,
	modifier: Modifier = Modifier
) {
	// Collects only while the lifecycle is at least STARTED.
	val value = uiState.collectAsStateWithLifecycle().value
	// Branch order sets priority: loading beats purchases, then empty, then error. If every field
	// is null, nothing is drawn.
	when {
		value.loading != null ->
			PurchaseHistoryLoading(
				uiState = value.loading,
				modifier = modifier
			)

		value.purchases != null ->
			PurchaseHistorySuccess(
				uiState = value.purchases,
				modifier = modifier
			)

		// The empty and error branches ignore the modifier parameter.
		value.empty != null ->
			PurchaseHistoryEmpty(value.empty)

		value.error != null ->
			PurchaseHistoryError(value.error)
	}
}
