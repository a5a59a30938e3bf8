/*
 * Turns each product detail UiEvent into a navigation call, a state update or a launched intent.
 * Navigation goes through navigationActions. Date options are written into dateOptionsState
 * instead of navigating. The report issue case builds and starts an intent inside scope.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import fr.galrotec.feature.tickets.catalog.model.ProductDetailDateOptionsUiState
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailViewModel.UiEvent
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.navigation.catalog.ProductsCatalogDetailNavigationActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles the [UiEvent]s of the product detail screen using [ProductsCatalogDetailNavigationActions].
 *
 * @param context Android context used for starting intents.
 */
class UiEventHandler(
    private val navigationActions: ProductsCatalogDetailNavigationActions,
    private val dateOptionsState: MutableState<ProductDetailDateOptionsUiState?>,
    private val scope: CoroutineScope,
    private val context: Context,

    ) {

    /**
     * Handles the specified [event].
     */
    suspend operator fun invoke(event: UiEvent) {
        // Only the report issue branch runs asynchronously, so invoke can return before that
        // intent has been started.
        when (event) {
            // Navigation actions
            UiEvent.NavigateBack -> navigationActions.navigateBack()
            is UiEvent.NavigateToProductBasket ->
                navigationActions.toBasket(event.isDemat, event.articleCode)
            is UiEvent.NavigateToProductOptions ->
                navigationActions.toOptions(event.options.toTypedArray())

            UiEvent.NavigateToZonePlan -> {
                navigationActions.toZonesPlan()
            }

            is UiEvent.NavigateToProductDailyDatesOptions ->
                dateOptionsState.value = event.uiState

            is UiEvent.NavigateToReportIssue -> {
                // Launched in scope rather than awaited, so a failure while building or starting
                // the intent surfaces in that scope, not in the caller of invoke.
                scope.launch {
                    val intent = TicketsIntents.openReportIssueTypeform(
                        context = context,
                        targetUrl = event.url
                    )
                    // The context given to the constructor starts the activity, with no flags
                    // added here.
                    context.startActivity(intent)
                }
            }

            is UiEvent.NavigateToLearnMore -> navigationActions.openExternalWebview(context, event.url)
        }
    }

}
