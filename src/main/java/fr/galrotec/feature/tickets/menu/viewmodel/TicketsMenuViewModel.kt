/*
 * Drives the tickets menu screen by building one fixed menu section whose item callbacks record a
 * tracker click and then pass an action to sendIntent. Each action runs in its own coroutine in
 * viewModelScope. The account, history, contracts and customer service items first run the login
 * use case and emit their navigation event only if it succeeds. The FAQ item reads a configured
 * URL instead. The screen state stays the same after construction, and navigation and error
 * results go out as one-shot events on a shared flow.
 */
package fr.galrotec.feature.tickets.menu.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvevel.account.utils.exception.LoginCanceled

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.menu.model.MenuSectionUiModel
import fr.galrotec.feature.tickets.menu.tracker.TicketsMenuTracker
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class TicketsMenuViewModel @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val appAuthLoginUseCase: AppAuthLoginUseCase,
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper,
    private val tracker: TicketsMenuTracker,
) : ViewModel() {

    /**
     * Built once when the view model is created. listOfNotNull drops the null branch and keeps the
     * order, so the section has four items when the flag is off and five when it is on.
     */
    private val menuSection = MenuSectionUiModel(
        null,
        items = listOfNotNull(
            MenuSectionUiModel.ItemUiModel(
                titleResId = R.string.tickets_menu_account,
                descriptionResId = R.string.tickets_menu_account_description,
                iconResId = R.drawable.ic_idfm,
                onMenuClicked = {
                    tracker.trackAccountClick()
                    sendIntent(UiAction.CheckAuth(UiEvent.NavigateToAccount))
                },
            ),
            MenuSectionUiModel.ItemUiModel(
                titleResId = R.string.tickets_menu_history,
                descriptionResId = R.string.tickets_menu_history_description,
                iconResId = R.drawable.ic_history,
                onMenuClicked = {
                    tracker.trackHistoryClick()
                    sendIntent(UiAction.CheckAuth(UiEvent.NavigateToHistory))
                },
            ),
            if (FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.NL_PLUS)) {
                // The flag is read only at construction, so changing it later does not add or
                // remove this item until a new view model is created.
                MenuSectionUiModel.ItemUiModel(
                    titleResId = R.string.tickets_menu_nlp_contracts_title,
                    descriptionResId = R.string.tickets_menu_nlp_contracts_description,
                    iconResId = R.drawable.ic_tickets_navigo_liberte_plus,
                    onMenuClicked = {
                        tracker.trackNlpContractsClick()
                        sendIntent(UiAction.CheckAuth(UiEvent.NavigateToNlpContracts))
                    },
                )
            } else {
                null
            },
            MenuSectionUiModel.ItemUiModel(
                titleResId = R.string.tickets_menu_questions,
                descriptionResId = R.string.tickets_menu_questions_description,
                iconResId = R.drawable.ic_chat,
                onMenuClicked = {
                    tracker.trackFaqClick()
                    sendIntent(UiAction.FaqClicked)
                },
            ),
            MenuSectionUiModel.ItemUiModel(
                titleResId = R.string.tickets_menu_customer_service,
                descriptionResId = R.string.tickets_menu_customer_service_description,
                iconResId = R.drawable.ic_customer_service,
                onMenuClicked = {
                    tracker.trackCsClick()
                    sendIntent(UiAction.CheckAuth(UiEvent.NavigateToCs))
                },
            ),
        ),
    )

    /**
     * Nothing in this class assigns a new value, so uiState always holds menuSection.
     */
    private val _uiState: MutableStateFlow<MenuSectionUiModel> = MutableStateFlow(menuSection)

    /**
     * Lazily starts sharing on the first collector and keeps it running until viewModelScope is
     * cancelled.
     */
    internal val uiState: StateFlow<MenuSectionUiModel> = _uiState
        .stateIn(viewModelScope, SharingStarted.Lazily, menuSection)

    /**
     * With no replay, an event emitted while no screen is collecting is dropped rather than
     * queued.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()

    val uiEvent: SharedFlow<UiEvent> = _uiEvent
        .shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Every call launches a separate coroutine, so two quick taps start two login runs, and their
     * events are emitted in the order the runs finish.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.ScreenShown -> tracker.trackTicketsMenuScreenView()
                UiAction.FaqClicked -> getFaqUrl()
                is UiAction.CheckAuth -> authenticateAndRedirect(intent.successEvent)
            }
        }
    }

    /**
     * onSuccess emits the event and passes the result on. exceptionOrNull is then null, so the let
     * block runs only on failure.
     */
    private suspend fun authenticateAndRedirect(successEvent: UiEvent) = appAuthLoginUseCase()
        .onSuccess { _uiEvent.emit(successEvent) }
        .exceptionOrNull()?.let { throwable ->
            if (throwable is LoginCanceled) {
                // A user cancel is logged and nothing is emitted, so the screen stays as it was.
                Timber.tag("[Tickets]").i("IDFM Connect: Login canceled by user")
            } else {
                Timber.tag("[Tickets]").e(throwable, "IDFM Connect: Login not possible")
                // Any other failure is logged as an error and shown through the error view.
                _uiEvent.emit(UiEvent.DisplayErrorView)
            }
        }

    /**
     * A null URL makes the FAQ tap end silently; its click has already been tracked by the item
     * callback.
     */
    private suspend fun getFaqUrl() {
        val faqUrl = ticketsRemoteConfigHelper.faqUrl
        if (faqUrl != null) {
            _uiEvent.emit(UiEvent.NavigateToFaq(faqUrl))
        }
    }

    /**
     * No menu item sends ScreenShown, so it must come from the screen itself. CheckAuth carries
     * the event to emit once login succeeds.
     */
    sealed interface UiAction {
        data object ScreenShown : UiAction
        data object FaqClicked : UiAction
        data class CheckAuth(val successEvent: UiEvent) : UiAction
    }

    /**
     * DisplayErrorView is emitted only after a login failure that is not a cancel.
     */
    sealed interface UiEvent {
        data object NavigateToAccount : UiEvent
        data object NavigateToHistory : UiEvent
        data object NavigateToNlpContracts : UiEvent
        data object NavigateToCs : UiEvent
        data object DisplayErrorView : UiEvent
        data class NavigateToFaq(val url: String) : UiEvent
    }
}
