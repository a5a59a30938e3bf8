/*
 * Loads the support categories and turns category clicks into one-shot navigation events. Callers
 * pass UiAction values to sendIntent, which starts one coroutine per action. Init fills uiState
 * from the use case, and a click on a PASS or DEMAT category emits the matching UiEvent on
 * uiEvent. Init should be sent before any clicks, because the list starts empty.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.tickets.models.customerservice.CsCategorySupportsTypeDomain
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsSupportCategoryUseCase
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.toSupportsUiModel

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
internal class TicketsCsSupportsCategoriesViewModel @Inject constructor(
    private val getCsSupportCategoryUseCase: GetCsSupportCategoryUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow<List<CsCategoryItemUiModel>>(emptyList())
    /**
     * Lazily begins collecting on the first subscriber and then keeps going for the view model's
     * lifetime. Until a load succeeds, the value stays an empty list.
     */
    val uiState = _uiState.stateIn(initialValue = emptyList(), started = SharingStarted.Lazily, scope = viewModelScope)
    /**
     * With replay 0, an event emitted while nothing is collecting is dropped, not kept for a later
     * subscriber.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>(replay = 0)
    val uiEvent = _uiEvent.shareIn(replay = 0, started = SharingStarted.Lazily, scope = viewModelScope)

    sealed interface UiEvent {
        data object NavigateToPass : UiEvent
        data object NavigateToDemat : UiEvent
    }

    sealed interface UiAction {
        data object Init : UiAction
        data class CategoryClicked(val category: CsCategoryItemUiModel) : UiAction
    }

    /**
     * Only a successful result replaces the list. A failure leaves the current list, empty at
     * first, unchanged.
     */
    private suspend fun initData() {
        getCsSupportCategoryUseCase()
            .onSuccess { categories -> _uiState.update { categories.toSupportsUiModel() } }
    }

    private suspend fun verifyRedirection(domain: CsCategorySupportsTypeDomain) {
        // Any other category type emits nothing, so clicking it has no effect.
        when (domain) {
            CsCategorySupportsTypeDomain.PASS -> _uiEvent.emit(UiEvent.NavigateToPass)
            CsCategorySupportsTypeDomain.DEMAT -> _uiEvent.emit(UiEvent.NavigateToDemat)
            else -> Unit
        }
    }

    /**
     * Each action runs in its own viewModelScope coroutine. Actions sent close together may finish
     * in any order, and all of them are cancelled when the view model is cleared.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            // A clicked category's categoryType must be a CsCategorySupportsTypeDomain, or the
            // cast throws inside the coroutine.
            when (intent) {
                UiAction.Init -> initData()
                is UiAction.CategoryClicked -> verifyRedirection(intent.category.categoryType as CsCategorySupportsTypeDomain)
            }
        }
    }
}
