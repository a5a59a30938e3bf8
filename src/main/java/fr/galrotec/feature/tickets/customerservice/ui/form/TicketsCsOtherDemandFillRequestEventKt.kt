/*
 * Turns one-off events from the other-demand form into navigation calls. A composable starts one
 * collector on the shared event flow and maps each event to a single method of the navigation
 * actions.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.OtherDemandUiEvent
import fr.galrotec.feature.tickets.navigation.cs.CsOtherDemandNavigationActions
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ProcessEvent(
    navigationActions: CsOtherDemandNavigationActions,
    formUiEvent: SharedFlow<OtherDemandUiEvent>
) {
    // Because the key is Unit, the collector starts once when this composable enters composition
    // and is cancelled when it leaves.
    LaunchedEffect(Unit) {
        formUiEvent.collectLatest { event ->
            when (event) {
                OtherDemandUiEvent.NavigateToConfirmQuitDialog -> navigationActions.navigateToConfirmQuitDialog()
                OtherDemandUiEvent.NavigateToExitScreen -> navigationActions.navigateBack()
                is OtherDemandUiEvent.NavigateToSendingSuccess -> navigationActions.navigateToSendingSuccess(
                    event.email
                )

                OtherDemandUiEvent.NavigateToSendingError -> navigationActions.navigateToSendingError()
                // These two events are consumed here without any navigation.
                OtherDemandUiEvent.NavigateToPickLocation,
                OtherDemandUiEvent.NavigateToLogin -> {
                }
            }
        }
    }
}
