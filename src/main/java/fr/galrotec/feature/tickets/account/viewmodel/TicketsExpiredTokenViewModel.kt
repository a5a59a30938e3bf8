/*
 * Drives a fixed screen shown when a token has expired. The state carries constant string and
 * image resources plus two callbacks that feed actions back into sendIntent. Each action launches
 * a coroutine that emits a one-shot event, either to open the permission screen of a fixed package
 * or to go back.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.tickets.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class TicketsExpiredTokenViewModel @Inject constructor() : ViewModel() {

    /**
     * With no replay and no buffer, an event emitted while nothing is collecting is dropped, so
     * the screen must collect before clicks arrive.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    sealed interface UiEvent {
        data class NavigateToComplementaryAppPermission(val packageName: String) : UiEvent
        data object NavigateBack : UiEvent
    }

    sealed interface UiAction {
        data object BtnClicked : UiAction
        data object AbClicked : UiAction
    }

    data class UiState(
        @StringRes val abTitle: Int = R.string.tickets_expired_token_action_bar_title,
        val abAction: () -> Unit,
        @DrawableRes val image: Int = R.drawable.tickets_validation_failure_img,
        @StringRes val title: Int = R.string.tickets_expired_token_title,
        @StringRes val desc: Int = R.string.tickets_expired_token_desc,
        @StringRes val btnTitle: Int = R.string.tickets_expired_token_btn_title,
        val btnAction: () -> Unit,
        )

    /**
     * The callbacks call sendIntent on this ViewModel, so UI code can invoke them without knowing
     * UiAction.
     */
    private val uiModel = UiState (
        abAction = { sendIntent(UiAction.AbClicked) },
        btnAction = { sendIntent(UiAction.BtnClicked) },
    )
    private val _uiState = MutableStateFlow(uiModel)
    /**
     * Nothing writes to _uiState after creation, so this flow only ever holds uiModel.
     */
    internal val uiState: StateFlow<UiState> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = uiModel
    )

    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.BtnClicked -> _uiEvent.emit(UiEvent.NavigateToComplementaryAppPermission("com.worldline.wallet"))
                UiAction.AbClicked -> _uiEvent.emit(UiEvent.NavigateBack)
            }
        }
    }
}
