/*
 * Drives the customer service screen that lists demat categories and turns a chosen category into
 * a one-shot navigation event. Each intent sent to sendIntent runs in its own coroutine. Init
 * either loads the sections into the state flow or replays the category that TicketsCsHelper
 * stored last. A click passes through verifyRedirection, which stores the category and checks SDK
 * eligibility when required. It then runs checkCardAssociation and finally maps the category type
 * to a UiEvent. Screen data is exposed through uiState, while navigation goes out once through
 * uiEvent.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.usecases.associate.NeedAssociateUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematCategoryUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategorySectionDematUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.toDematUiModel
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper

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

import timber.log.Timber

@HiltViewModel
internal class TicketsCsDematCategoriesViewModel @Inject constructor(
    private val getCsDematCategoryUseCase: GetCsDematCategoryUseCase,
    private val needAssociatedUseCase: NeedAssociateUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getStatusUseCase: GetStatusUseCase,
    private val ticketsCsHelper: TicketsCsHelper,
    private val ticketsCsScreensTracker: TicketsCsScreensTracker,
    private val ticketsCsEventsTracker: TicketsCsEventsTracker
) : ViewModel() {

    /**
     * Holds the whole screen model; loading replaces it wholesale, while replaying a stored
     * category only flips isLoading.
     */
    private val _uiState: MutableStateFlow<CsCategorySectionDematUiModel> =
        MutableStateFlow(CsCategorySectionDematUiModel())
    /**
     * Lazily starts mirroring _uiState on the first collector and keeps doing so until
     * viewModelScope is cancelled.
     */
    val uiState: StateFlow<CsCategorySectionDematUiModel> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = CsCategorySectionDematUiModel()
    )

    /**
     * Neither this flow nor the shareIn below keeps a replay cache, so an event emitted while
     * nothing collects uiEvent is dropped.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily
    )

    sealed interface UiAction {
        // When true, the stored category is replayed through verifyRedirection instead of loading
        // the list.
        data class Init(val fromPreviousAction: Boolean = false) : UiAction
        data class CategoryClicked(val category: CsCategoryItemUiModel) : UiAction
    }

    sealed interface UiEvent {
        data object NavigateToInstallSDK : UiEvent
        data object NavigateToRefundReadPhone : UiEvent
        data object NavigateToSaveContracts : UiEvent
        data object NavigateToMissingContracts : UiEvent
        data object NavigateToReceipt : UiEvent
        data object NavigateToFillRequest : UiEvent
        data object NavigateToOtherRequest : UiEvent
        data object NavigateToRestoreFromStolenPhone : UiEvent
        data object NavigateToRestoreFromAnotherPhone : UiEvent
        /**
         * Carries the clicked category so the association funnel can continue with it.
         */
        data class NavigateToAssociate(val category: CsCategoryItemUiModel) : UiEvent
    }

    /**
     * Each intent gets its own coroutine, so two quick clicks can run their redirection checks
     * concurrently; all of them stop when the ViewModel is cleared.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> initData(intent.fromPreviousAction)
                is UiAction.CategoryClicked -> verifyRedirection(intent.category)
            }
        }
    }

    /**
     * Only three category types produce a click event; every other type is not tracked here.
     */
    private fun trackClick(domain: CsCategoryDematTypeDomain) {
        when (domain) {
            CsCategoryDematTypeDomain.TRANSFER_DEMAT -> {
                ticketsCsEventsTracker.trackClickOnSavePhone()
            }

            CsCategoryDematTypeDomain.RESTORE_FROM_LOST_STOLEN -> {
                ticketsCsEventsTracker.trackClickOnCatRestoreFromStolenPhone()
            }

            CsCategoryDematTypeDomain.RESTORE_FROM_OTHER -> {
                ticketsCsEventsTracker.trackClickOnCatRestoreFromAnotherPhone()
            }

            else -> {}
        }
    }

    private suspend fun navigateToDematCategory(category: CsCategoryItemUiModel) {
        // categoryType must be a CsCategoryDematTypeDomain; any other type makes this cast throw.
        val domain = category.categoryType as CsCategoryDematTypeDomain
        // Tracking runs before the event is emitted, so a click is counted even when nothing
        // collects the event.
        trackClick(domain)
        when (domain) {
            CsCategoryDematTypeDomain.INSTALLATION -> {
                _uiEvent.emit(UiEvent.NavigateToInstallSDK)
            }

            // Both types lead to the same refund screen.
            CsCategoryDematTypeDomain.VALIDATION,
            CsCategoryDematTypeDomain.UNUSED -> {
                _uiEvent.emit(UiEvent.NavigateToRefundReadPhone)
            }

            CsCategoryDematTypeDomain.TRANSFER_DEMAT -> {
                _uiEvent.emit(UiEvent.NavigateToSaveContracts)
            }

            CsCategoryDematTypeDomain.MISSING_CONTRACT -> {
                _uiEvent.emit(UiEvent.NavigateToMissingContracts)
            }

            CsCategoryDematTypeDomain.RECEIPT -> {
                _uiEvent.emit(UiEvent.NavigateToReceipt)
            }

            CsCategoryDematTypeDomain.FILL_REQUEST -> {
                _uiEvent.emit(UiEvent.NavigateToFillRequest)
            }

            CsCategoryDematTypeDomain.OTHER_REQUEST -> {
                _uiEvent.emit(UiEvent.NavigateToOtherRequest)
            }

            CsCategoryDematTypeDomain.RESTORE_FROM_LOST_STOLEN -> {
                _uiEvent.emit(UiEvent.NavigateToRestoreFromStolenPhone)
            }

            CsCategoryDematTypeDomain.RESTORE_FROM_OTHER -> {
                _uiEvent.emit(UiEvent.NavigateToRestoreFromAnotherPhone)
            }
        }
    }

    /**
     * Categories that need an associated account ask NeedAssociateUseCase first. A true result
     * sends the user to the association funnel, and a false result goes straight to the category
     * destination. A failure is logged and also falls back to the association funnel.
     */
    private suspend fun checkCardAssociation(category: CsCategoryItemUiModel) {
        if (category.needAssociatedAccount) {
            needAssociatedUseCase().fold(
                onSuccess = { isAssociated ->
                    if (isAssociated) {
                        _uiEvent.emit(UiEvent.NavigateToAssociate(category))
                    } else {
                        navigateToDematCategory(category)
                    }
                },
                onFailure = {
                    Timber.e(
                        it,
                        "[Tickets] Associate: something is wrong " +
                            "in the redirection chez in SAV categories, " +
                            "redirect to associate funnel"
                    )
                    _uiEvent.emit(UiEvent.NavigateToAssociate(category))
                }
            )
        } else {
            navigateToDematCategory(category)
        }
    }

    /**
     * Two entry paths: a replay of the category stored by an earlier verifyRedirection, or a fresh
     * load of the section list.
     */
    private suspend fun initData(fromPreviousAction: Boolean) {
        if (fromPreviousAction) {
            _uiState.update { it.copy(isLoading = true) }
            val inputData = ticketsCsHelper.inputData
            verifyRedirection(inputData)
        } else {
            ticketsCsScreensTracker.trackCsHomeCategoryDematScreen()
            // Only success updates the state; on failure the default model stays in place.
            getCsDematCategoryUseCase().onSuccess { sections ->
                _uiState.update {
                    sections.toDematUiModel()
                }
            }
        }
    }

    /**
     * The category is stored before any check so that a later Init with fromPreviousAction = true
     * can replay it. For example, take a TRANSFER_DEMAT category with needSdkToBeInstalled and
     * needAssociatedAccount both true. With a Ready status and a false association result, it
     * tracks the save-phone click and emits NavigateToSaveContracts.
     */
    private suspend fun verifyRedirection(category: CsCategoryItemUiModel) {
        ticketsCsHelper.storeInputData(category)
        if (category.needSdkToBeInstalled) {
            // A failure in either lookup, or any status other than Ready, ends in
            // NavigateToInstallSDK.
            getCurrentSourceTypeUseCase(true).fold(
                onSuccess = { sourceType ->
                    getStatusUseCase(sourceType).fold(
                        onSuccess = { status ->
                            when (status) {
                                is EligibilityStatusDomain.Ready -> {
                                    // Only a Ready status lets the flow reach the association
                                    // check.
                                    checkCardAssociation(category)
                                }

                                else -> {
                                    _uiEvent.emit(UiEvent.NavigateToInstallSDK)
                                }
                            }
                        },
                        onFailure = {
                            _uiEvent.emit(UiEvent.NavigateToInstallSDK)
                        }
                    )
                },
                onFailure = {
                    _uiEvent.emit(UiEvent.NavigateToInstallSDK)
                }
            )
        } else {
            // Without the SDK requirement, both the eligibility and association checks are
            // skipped, even when needAssociatedAccount is true.
            navigateToDematCategory(category)
        }
    }
}
