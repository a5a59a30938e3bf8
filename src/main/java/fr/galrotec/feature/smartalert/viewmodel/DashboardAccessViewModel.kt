/*
 * Holds the state for a two-step dashboard access screen and turns its button clicks into one-shot
 * events. The first collection of uiState starts a fetch of the user's dashboard URL. On success,
 * the fetch stores the URL in dashboardUrl and publishes two steps: copying the URL and opening a
 * QR code scanner. Each step's button calls processAction, which emits on uiEvent. The copy action
 * reads the same dashboardUrl, so it produces an event only after the fetch has succeeded.
 */
package fr.galrotec.feature.smartalert.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchUserDashboardURLUseCase
import fr.galrotec.feature.smartalert.model.DashboardAccessStepUiModel
import fr.galrotec.feature.smartalert.model.DashboardAccessUiState
import fr.galrotec.library.core.model.TextContent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DashboardAccessViewModel @Inject constructor(
    private val fetchUserDashboardUrlUseCase: SmartAlertFetchUserDashboardURLUseCase
) : ViewModel() {

    /**
     * Starts with no steps, and only a successful fetch replaces it, so a failed fetch leaves the
     * screen without steps.
     */
    private val _uiState = MutableStateFlow(DashboardAccessUiState(emptyList()))

    // Loads the dashboard URL once the state is first collected.
    internal val uiState: StateFlow<DashboardAccessUiState> = _uiState.onStart {
        // With SharingStarted.Lazily the upstream is collected from the first subscriber and never
        // stopped, so this fetch starts only once per ViewModel instance.
        initState()
    }.stateIn(viewModelScope, SharingStarted.Lazily, _uiState.value)
    /**
     * Without replay or buffer, an event emitted while nothing collects uiEvent is dropped rather
     * than delivered later.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Stays empty until the fetch succeeds, and the copy action relies on that emptiness to skip
     * emitting.
     */
    private var dashboardUrl: String = ""

    /**
     * Step 1 shows the URL and a copy button; step 2 passes no URL. Its button is named because a
     * positional argument is skipped. The click lambdas capture this ViewModel and route through
     * processAction.
     */
    private fun getStepUiModel(url: String) = listOf(
        DashboardAccessStepUiModel(
            1,
            fr.galrotec.feature.smartalert.R.string.smartalert_dashboard_step_1_title,
            fr.galrotec.feature.smartalert.R.string.smartalert_dashboard_step_1_desc,
            url,
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextAndIcon(
                    TextContent.TextResource(fr.galrotec.feature.smartalert.R.string.smartalert_dashboard_step_1_btn),
                    RssButtonIconUiModel(
                        fr.galrotec.feature.smartalert.R.drawable.ic_copy,
                        IconGravityUiModel.END
                    )
                ),
                size = RssButtonSizeUiModel.BIG,
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = {
                    processAction(UiAction.OnCopyUrl)
                }
            )
        ),
        DashboardAccessStepUiModel(
            2,
            fr.galrotec.feature.smartalert.R.string.smartalert_dashboard_step_2_title,
            fr.galrotec.feature.smartalert.R.string.smartalert_dashboard_step_2_desc,
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextAndIcon(
                    TextContent.TextResource(fr.galrotec.feature.smartalert.R.string.smartalert_dashboard_step_2_btn),
                    RssButtonIconUiModel(
                        fr.galrotec.feature.smartalert.R.drawable.ic_qr_code,
                        IconGravityUiModel.END
                    )
                ),
                size = RssButtonSizeUiModel.BIG,
                onClick = {
                    processAction(UiAction.OnOpenQRCodeScanner)
                }
            )
        )
    )

    private fun initState() {
        viewModelScope.launch {
            // Only the success branch is handled; a failed result is ignored without logging or a
            // state change.
            fetchUserDashboardUrlUseCase.invoke().onSuccess { uri ->
                dashboardUrl = uri.toString()
                _uiState.value = DashboardAccessUiState(
                    steps = getStepUiModel(dashboardUrl)
                )
            }
        }
    }

    /**
     * Runs in a coroutine because emitting on the shared flow is a suspending call.
     */
    private fun processAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                UiAction.OnCopyUrl -> {
                    // Guards against copying before the URL has loaded, when the field still holds
                    // an empty string.
                    if (dashboardUrl.isNotEmpty()) {
                        _uiEvent.emit(UiEvent.CopyUrl(dashboardUrl))
                    }
                }

                UiAction.OnOpenQRCodeScanner -> _uiEvent.emit(UiEvent.ToQRCodeScanner)
            }
        }
    }

    /**
     * One-time instructions for the screen, such as navigation or copying text, kept separate from
     * the persistent uiState.
     */
    internal sealed interface UiEvent {
        data object ToQRCodeScanner : UiEvent
        data class CopyUrl(val url: String) : UiEvent
    }

    /**
     * Inputs from the step buttons, handled only inside this ViewModel.
     */
    internal sealed interface UiAction {
        data object OnOpenQRCodeScanner : UiAction
        data object OnCopyUrl : UiAction
    }
}
