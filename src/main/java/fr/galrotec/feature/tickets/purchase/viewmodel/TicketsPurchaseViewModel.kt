/*
 * Drives the ticket purchase home screen. The UI sends UiAction values through sendIntent, and
 * each one either updates the UiState flow or emits a one-shot UiEvent for navigation. init builds
 * the two support tabs and, when asked, a recover dialog whose buttons log tracking events and
 * feed actions back into sendIntent. After a successful feature-access check,
 * navigateToRestorePhone loads a customer-service category, hands it to TicketsCsHelper and
 * navigates, or falls back to the catalog if loading fails. The handlers share the dontInit and
 * currentTab fields.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematRestoreFromAnotherPhoneCategoryUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.purchase.tracker.TicketsHomeTrackerDelegate
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.purchase.ui.model.SupportTabUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TicketsPurchaseViewModel @Inject constructor(
    private val getCsDematRestoreFromAnotherPhoneCategoryUseCase: GetCsDematRestoreFromAnotherPhoneCategoryUseCase,
    private val ticketsCsHelper: TicketsCsHelper,
    private val saveRestoreTracker: TicketsSaveRestoreTracker,
    private val homeTracker: TicketsPurchaseTracker,
) : ViewModel(),
    TicketsSaveRestoreTrackerDelegate.FromHome,
    TicketsHomeTrackerDelegate {

    sealed interface UiEvent {
        data object NavigateToRecoverFromAnotherPhone : UiEvent
        data object NavigateToFeatureAccessForRecover : UiEvent
        data object NavigateToCatalog : UiEvent
    }

    sealed interface UiAction {
        data class Init(
            val shouldShowRecoverDialog: Boolean
        ) : UiAction

        data object RecoverDialogPositiveBtn : UiAction
        data object RecoverDialogCancelBtn : UiAction

        data class ReturnFromFeatureAccessCheckNavigateToRecoverFromAnotherPhone(
            val processSuccessful: Boolean
        ) : UiAction

        data object ReturnFromSetup : UiAction

        data class SetCurrentTab(
            val tabIndex: Int
        ) : UiAction
    }

    data class UiState(
        val isLoading: Boolean = true,
        val recoverDialogUiState: RecoverDialog? = null,
        val tabsUiState: TabsUiState? = null
    )

    data class RecoverDialog(
        val imageRes: Int = R.drawable.img_transport_cards,
        val titleRes: Int = R.string.tickets_purchase_tickets_on_other_phone_title,
        val descriptionRes: Int = R.string.tickets_purchase_tickets_on_other_phone_descr,
        val positiveButtonLabelRes: Int = R.string.tickets_purchase_tickets_on_other_phone_btn_get,
        val cancelButtonLabelRes: Int = R.string.tickets_purchase_tickets_on_other_phone_btn_none,
        val okAction: () -> Unit,
        val cancelAction: () -> Unit
    )

    data class TabsUiState(
        val currentTabIndex: Int = 0,
        val homeTabs: List<SupportTabUiModel> = emptyList()
    )

    /**
     * Starts out loading. uiState mirrors it through stateIn with Lazily, so copying begins at the
     * first collector, and its initial UiState() is also loading.
     */
    private val _uiState = MutableStateFlow(UiState(true))
    val uiState = _uiState.stateIn(viewModelScope, SharingStarted.Lazily, UiState())

    /**
     * This flow has no replay. uiEvent shares it with replay 0, so an event emitted before the
     * first collector subscribes, or while nobody collects, is not delivered later.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * When true, init returns at once. Only ReturnFromSetup sets it; the dialog's cancel action
     * and navigateToRestorePhone clear it.
     */
    private var dontInit = false
    /**
     * SetCurrentTab writes only this field, not uiState, so a new index reaches TabsUiState on the
     * next init that gets past the guard.
     */
    private var currentTab = 0

    /**
     * currentTabIndex indexes into this fixed two-item list, so index 0 is the phone tab and 1 is
     * the pass tab.
     */
    private val supportTabUiModels = listOf(
        SupportTabUiModel(
            title = R.string.tickets_purchase_tab_phone,
            icon = R.drawable.ic_eligibility_se_ok,
            contentDescriptionRes = R.string.tickets_purchase_accessibility_eligibility_sim_ok
        ),
        SupportTabUiModel(
            title = R.string.tickets_purchase_tab_pass,
            icon = R.drawable.ic_eligibility_external_card_ok,
            contentDescriptionRes = R.string.tickets_purchase_accessibility_eligibility_external_card_ok
        )
    )

    private suspend fun init(shouldShowRecoverDialog: Boolean) {
        if (dontInit) return

        // The purchase screen is tracked on every init that passes the dontInit guard.
        trackHomePurchaseScreen()
        val recoverDialog = if (shouldShowRecoverDialog) {
            // The dialog screen event is logged when the dialog model is built, not when the UI
            // actually shows it.
            screenOnDematHomeSaveRestoreDialog()
            // Each button logs its tracking event first and then re-enters sendIntent. Cancel also
            // clears dontInit, so a later Init runs again.
            RecoverDialog(
                okAction = {
                    eventOnDematHomeSaveRestoreDialogPositiveBtn()
                    sendIntent(UiAction.RecoverDialogPositiveBtn)
                },
                cancelAction = {
                    dontInit = false
                    eventOnDematHomeSaveRestoreDialogNegativeBtn()
                    sendIntent(UiAction.RecoverDialogCancelBtn)
                }
            )
        } else {
            null
        }

        // copy keeps any field not listed. recoverDialogUiState is overwritten on every run, so
        // Init(false) removes a dialog built earlier.
        _uiState.update {
            it.copy(
                isLoading = false,
                recoverDialogUiState = recoverDialog,
                tabsUiState = TabsUiState(
                    currentTabIndex = currentTab,
                    homeTabs = supportTabUiModels
                )
            )
        }
    }

    private suspend fun navigateToRestorePhone() {
        dontInit = false
        // Hides the dialog and shows loading during the call. Neither outcome resets isLoading
        // afterwards.
        _uiState.update { it.copy(isLoading = true, recoverDialogUiState = null) }

        val result = getCsDematRestoreFromAnotherPhoneCategoryUseCase()
        // A Result is either a success or a failure, so exactly one event is emitted:
        // recover-from-another-phone after storing the UI model, or catalog on failure.
        if (result.isSuccess) {
            val domainModel = result.getOrThrow()
            ticketsCsHelper.storeInputData(domainModel.toUiModel())
            _uiEvent.emit(UiEvent.NavigateToRecoverFromAnotherPhone)
        }
        result.exceptionOrNull()?.let {
            _uiEvent.emit(UiEvent.NavigateToCatalog)
        }
    }

    fun sendIntent(intent: UiAction) {
        // Each intent runs in its own coroutine. If handlers suspend, two intents sent back to
        // back may finish in either order.
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> init(intent.shouldShowRecoverDialog)
                is UiAction.ReturnFromFeatureAccessCheckNavigateToRecoverFromAnotherPhone -> {
                    // When processSuccessful is false nothing happens, and the state stays as the
                    // check left it.
                    if (intent.processSuccessful) {
                        navigateToRestorePhone()
                    }
                }
                is UiAction.RecoverDialogPositiveBtn -> {
                    _uiEvent.emit(UiEvent.NavigateToFeatureAccessForRecover)
                }
                is UiAction.RecoverDialogCancelBtn -> {
                    _uiEvent.emit(UiEvent.NavigateToCatalog)
                }
                is UiAction.SetCurrentTab -> {
                    currentTab = intent.tabIndex
                }
                is UiAction.ReturnFromSetup -> {
                    // Forces the dialog and then blocks later inits. For example, after
                    // ReturnFromSetup a following Init(false) returns early and the dialog stays.
                    // If dontInit is already true, this init also returns without doing anything.
                    init(shouldShowRecoverDialog = true)
                    dontInit = true
                }
            }
        }
    }

    /**
     * These delegate overrides only forward to the injected trackers, and init and the dialog
     * lambdas call them.
     */
    override fun trackHomePurchaseScreen() {
        homeTracker.trackHomePurchaseScreen()
    }

    override fun eventOnDematHomeSaveRestoreDialogNegativeBtn() {
        saveRestoreTracker.eventOnDematHomeSaveRestoreDialogNegativeBtn()
    }

    override fun eventOnDematHomeSaveRestoreDialogPositiveBtn() {
        saveRestoreTracker.eventOnDematHomeSaveRestoreDialogPositiveBtn()
    }

    override fun screenOnDematHomeSaveRestoreDialog() {
        saveRestoreTracker.screenOnDematHomeSaveRestoreDialog()
    }
}
