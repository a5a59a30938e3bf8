/*
 * Backs the ticket history details screen by recovering one TicketsHistoryItemUiModel from the
 * saved state and exposing it as a StateFlow of UiState mapped through toUiState. User actions
 * enter through sendIntent, which launches a coroutine and dispatches to a private handler for
 * each action. Each handler reads the current details, records a tracking call and emits one-off
 * UiEvent values for a clipboard copy, invoice navigation or card-writing navigation. The pending
 * handler first queries GetPendingOperationUseCase and emits only on success.
 */
package fr.galrotec.feature.tickets.history.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavType
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.navigation.RouteWithArgs
import fr.galrotec.designcompose.navigation.encode
import fr.galrotec.domain.tickets.models.isDemat
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.mapper.toUiState
import fr.galrotec.feature.tickets.history.model.TicketDetailsUiModel
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel
import fr.galrotec.feature.tickets.history.ui.HistoryDestinations
import fr.galrotec.feature.tickets.history.ui.tracker.TicketsHistoryTracker
import fr.galrotec.library.core.utils.decode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import javax.inject.Inject
import kotlin.reflect.typeOf

@HiltViewModel
class TicketsHistoryDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val tracker: TicketsHistoryTracker,
    private val getPendingOperationUseCase: GetPendingOperationUseCase,
) : ViewModel() {

    // The arguments may be stored directly, as a JSON string, or inside the typed navigation route.
    private val args: TicketsHistoryItemUiModel = when (val saved = savedStateHandle.get<Any>("args")) {
        is TicketsHistoryItemUiModel -> saved
        is String -> Json.decodeFromString(serializer<TicketsHistoryItemUiModel>(), saved)
        else -> {
            // Because urlEncoded is false, parseValue and serializeAsValue pass strings through
            // unchanged, and the bundle holds the model as a plain JSON string.
            val json = Json
            val urlEncoded = false
            val typeMap = mapOf(
                typeOf<TicketsHistoryItemUiModel>() to object : NavType<TicketsHistoryItemUiModel>(false) {
                    override fun get(bundle: Bundle, key: String): TicketsHistoryItemUiModel? =
                        bundle.getString(key)?.let { json.decodeFromString<TicketsHistoryItemUiModel>(it) }

                    override fun parseValue(value: String): TicketsHistoryItemUiModel {
                        val decoded = if (urlEncoded) value.decode() else value
                        return json.decodeFromString<TicketsHistoryItemUiModel>(decoded)
                    }

                    override fun put(bundle: Bundle, key: String, value: TicketsHistoryItemUiModel) {
                        bundle.putString(key, json.encodeToString(value))
                    }

                    override fun serializeAsValue(value: TicketsHistoryItemUiModel): String {
                        val serialized = json.encodeToString(value)
                        return if (urlEncoded) serialized.encode() else serialized
                    }
                },
            )
            // toRoute rebuilds the HistoryDetails route from the saved state, using typeMap to
            // decode the model. If the route is not a RouteWithArgs carrying a
            // TicketsHistoryItemUiModel, construction fails with an IllegalStateException.
            val route = savedStateHandle.toRoute<HistoryDestinations.HistoryDetails>(typeMap)
            ((route as? RouteWithArgs<*>)?.args as? TicketsHistoryItemUiModel)
                ?: error(
                    "${HistoryDestinations.HistoryDetails::class.simpleName} does not contain arguments of expected type " +
                        "${TicketsHistoryItemUiModel::class.simpleName}.",
                )
        }
    }

    /**
     * Seeded with the non-null args, and only read afterwards in this class, so details keeps
     * holding args.
     */
    private val model = MutableStateFlow(TicketsDetailsState(args))

    /**
     * Eagerly starts mapping at creation, so Loading is only the value seen before the first
     * toUiState result.
     */
    val uiState: StateFlow<UiState> = model
        .map { model ->
            model.toUiState()
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            UiState.Loading,
        )

    /**
     * Has no replay, so an emit made while nothing collects is dropped rather than queued.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * Lazily starts collecting _uiEvent only at the first subscriber, so events emitted before the
     * screen subscribes are lost.
     */
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(
        viewModelScope,
        SharingStarted.Lazily,
    )

    init {
        // Runs once per ViewModel instance, after args has been resolved.
        tracker.trackOpeningHistoryDetailScreen(args.price)
    }

    private suspend fun requestClipBoardCopy() {
        // Returns without emitting if details is null. A null orderId is copied as an empty
        // string.
        val model = model.value.details ?: return
        val orderId = model.contractHistoryDomain.orderId
        _uiEvent.emit(
            UiEvent.CopyInClipBoard(
                R.string.tickets_details_order_label,
                orderId?.toString().orEmpty(),
            ),
        )
    }

    private suspend fun requestInvoice() {
        val model = model.value.details ?: return
        // Tracking happens before any field is read, so it is recorded even when email or orderId
        // are missing.
        tracker.trackOpenResendInvoiceClickEvent(model.price)

        // A missing email or orderId becomes an empty string, so the event is always emitted once
        // details exist.
        val email = model.contractHistoryDomain.email.orEmpty()
        val orderId = model.contractHistoryDomain.orderId?.toString().orEmpty()
        val price = model.price
        _uiEvent.emit(UiEvent.NavigateToInvoices(email, orderId, price))
    }

    private suspend fun requestPending() {
        val model = model.value.details ?: return
        tracker.trackRestartWritingClickEvent(model.price)
        // A null sourceType stops here after the click has already been tracked, so no operation
        // is looked up.
        val sourceType = model.contractHistoryDomain.sourceType ?: return
        val param = GetPendingOperationUseCase.Param(sourceType.isDemat())
        // A failure result emits nothing. A null pendingId is sent as an empty string together
        // with the same isDemat flag that was used for the query.
        getPendingOperationUseCase(param).onSuccess { pendingId ->
            _uiEvent.emit(UiEvent.NavigateToWriteCard(sourceType.isDemat(), pendingId.orEmpty()))
        }
    }

    /**
     * Each call launches its own coroutine in viewModelScope, so a handler that is still suspended
     * is cancelled when the ViewModel is cleared.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.CopyReferenceToClipBoard -> {
                    requestClipBoardCopy()
                }

                UiAction.PendingClick -> {
                    requestPending()
                }

                UiAction.SendInvoiceRequest -> {
                    requestInvoice()
                }
            }
        }
    }

    /**
     * details is nullable, which is why every handler guards with an early return.
     */
    data class TicketsDetailsState(val details: TicketsHistoryItemUiModel? = null)

    /**
     * One-off effects that the screen consumes from uiEvent, as opposed to the persistent uiState.
     */
    sealed interface UiEvent {
        data class CopyInClipBoard(
            val stringRes: Int,
            val value: String,
        ) : UiEvent

        data class NavigateToInvoices(
            val email: String,
            val orderId: String,
            val price: String,
        ) : UiEvent

        data class NavigateToWriteCard(val isDemat: Boolean, val operationId: String) : UiEvent
    }

    sealed interface UiState {
        data object Loading : UiState
        data class Data(val details: TicketDetailsUiModel) : UiState
    }

    /**
     * The only inputs sendIntent accepts. Each value maps to exactly one private handler.
     */
    sealed interface UiAction {
        data object PendingClick : UiAction
        data object SendInvoiceRequest : UiAction
        data object CopyReferenceToClipBoard : UiAction
    }
}
