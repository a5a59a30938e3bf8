/*
 * Drives the pass customer-service category screen with intents in and events out. The screen
 * sends Init to load categories from the use case into uiState, then CategoryClicked when a row is
 * picked. A click stores the item in TicketsCsHelper and emits one navigation event chosen by the
 * item's pass category type. Each intent runs in its own coroutine on viewModelScope, so intents
 * sent close together may interleave. uiState keeps the current list, while uiEvent carries
 * one-shot navigation events that are not replayed.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryPassTypeDomain
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsPassCategoryUseCase
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.toPassUiModel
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

@HiltViewModel
internal class TicketsCsPassCategoriesViewModel @Inject constructor(
    private val getCsPassCategoryUseCase: GetCsPassCategoryUseCase,
    private val ticketsCsHelper: TicketsCsHelper
) : ViewModel() {

    private val _uiState = MutableStateFlow<List<CsCategoryItemUiModel>>(emptyList())
    /**
     * Starts collecting on the first subscriber and keeps going until the view model is cleared;
     * until Init succeeds, subscribers see the empty list.
     */
    val uiState: StateFlow<List<CsCategoryItemUiModel>> = _uiState.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        emptyList()
    )

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * With no replay and a lazy start, an event emitted before the screen collects uiEvent is
     * lost.
     */
    val uiEvent: SharedFlow<UiEvent> =
        _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily, replay = 0)

    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.CategoryClicked -> verifyRedirection(intent.category)
                UiAction.Init -> initData()
            }
        }
    }

    /**
     * A failed result is ignored, so uiState keeps its previous list.
     */
    private suspend fun initData() {
        getCsPassCategoryUseCase()
            .onSuccess { csCategoriesDomain ->
                _uiState.update {
                    csCategoriesDomain.toPassUiModel()
                }
            }
    }

    private suspend fun verifyRedirection(model: CsCategoryItemUiModel) {

        // Storing the item first means the data is saved before the screen is told to navigate.
        ticketsCsHelper.storeInputData(model)

        // Each pass category type maps to exactly one navigation event.
        when (model.categoryType as CsCategoryPassTypeDomain) {
            CsCategoryPassTypeDomain.RECEIPT -> _uiEvent.emit(
                UiEvent.NavigateToReceipt
            )

            CsCategoryPassTypeDomain.EXT_CARD_WRITING_MALFUNCTION -> _uiEvent.emit(
                UiEvent.NavigateToExtCardWritingMalfunction
            )

            CsCategoryPassTypeDomain.FILL_REQUEST -> _uiEvent.emit(
                UiEvent.NavigateToFillRequest
            )

            CsCategoryPassTypeDomain.OTHER_REQUEST -> _uiEvent.emit(
                UiEvent.NavigateToOtherRequest
            )
        }
    }


    sealed interface UiAction {
        data object Init : UiAction
        data class CategoryClicked(val category: CsCategoryItemUiModel) : UiAction
    }

    sealed interface UiEvent {
        data object NavigateToReceipt : UiEvent
        data object NavigateToExtCardWritingMalfunction : UiEvent
        data object NavigateToFillRequest : UiEvent
        data object NavigateToOtherRequest : UiEvent
    }
}
