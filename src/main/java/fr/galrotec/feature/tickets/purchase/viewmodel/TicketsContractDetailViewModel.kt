/*
 * Builds the detail screen for one ticket contract from an item passed in by the caller. A GetData
 * action stores that item and the remote FAQ URL in vmState, then getData maps the header,
 * validity, zones and quantity into UiState.Data, or switches to an error state through
 * getReportIssueData when mapping fails. Back, FAQ and price plan requests become one-shot UiEvent
 * values on a shared flow. The error callbacks read vmState only when tapped, so vmState must be
 * filled before getData runs, and showFaq depends on it too.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.mappers.formatDescription
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.model.TextContent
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
import javax.inject.Inject

@HiltViewModel
class TicketsContractDetailViewModel @Inject constructor(
    private val getReportIssueDataUseCase: GetReportIssueDataUseCase,
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper
) : ViewModel() {

    /**
     * Holds the inputs behind the screen, not what it shows. Each GetData replaces the whole
     * value, which also clears any reportErrorUrl kept from an earlier load.
     */
    @VisibleForTesting
    internal val vmState = MutableStateFlow(TicketsContractState())

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * Lazily starts sharing on the first collector and keeps running for the life of
     * viewModelScope, with Loading until then.
     */
    internal val uiState: StateFlow<UiState> = _uiState
        .stateIn(viewModelScope, SharingStarted.Lazily, UiState.Loading)

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * Neither flow replays, so an event emitted before anything collects uiEvent is lost rather
     * than queued.
     */
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Starts from Loading on every call, retries included. A missing header, or a title that is
     * only whitespace, sends the screen to the error state instead of showing partial details.
     */
    private suspend fun getData(details: TicketsHomeContractItemValue) {
        try {
            _uiState.update { UiState.Loading }
            val productDescriptionUiModel = mapProductHeader(details)
            // For example, a contractTitle of "  " with an image still counts as a failure here.
            if (productDescriptionUiModel != null && productDescriptionUiModel.title.isNotBlank()) {
                val listTrips = details.contractZones?.let {
                    TextContent.TextString(it)
                }
                // showFaq follows the same null check that FaqRequest uses, so the link is
                // enabled only when a tap can navigate.
                _uiState.update {
                    UiState.Data(
                        details = ContractDetailUiModel(
                            descriptionTitle = R.string.tickets_tickets_details_description,
                            descriptionSubTitle = details.description?.formatDescription(),
                            validity = mapValidity(details),
                            zones = listTrips,
                            productHeader = productDescriptionUiModel,
                            quantity = mapQuantity(details),
                            showFaq = vmState.value.faqUrl != null
                        )
                    )
                }
            } else {
                // Reached when the header could not be built.
                getReportIssueData()
            }
        } catch (e: Throwable) {
            // The throwable is logged with the trace it was thrown with.
            Timber.e(e)
            // Any exception from the mappers ends in the same error state as a missing header.
            getReportIssueData()
        }
    }

    private suspend fun getReportIssueData() {
        // A successful result stores the report URL. The error state is shown in either case.
        getReportIssueDataUseCase(GetReportIssueDataUseCase.Params(flowType = TicketsErrorReportType.GENERIC))
            .onSuccess { reportIssueUrl ->
                vmState.update { it.copy(reportErrorUrl = reportIssueUrl) }
            }
        // The callbacks keep no copy of the item or URL. They read vmState when tapped, so Retry
        // reloads whatever item the latest GetData stored.
        _uiState.update {
            UiState.Error(
                onRetryClick = {
                    vmState.value.details?.let {
                        // The callback is not a suspend function, so the reload runs in a new
                        // coroutine. If details is null, the tap does nothing.
                        viewModelScope.launch { getData(it) }
                    }
                },
                onReportClick = {
                    vmState.value.reportErrorUrl?.let {
                        // When the use case failed and no URL was stored, Report does nothing.
                        viewModelScope.launch { _uiEvent.emit(UiEvent.NavigateToReportIssueTypeform(it)) }
                    }
                }
            )
        }
    }

    /**
     * Both the title and the image must be present. If either is null, the result is null, which
     * getData treats as an error.
     */
    private fun mapProductHeader(details: TicketsHomeContractItemValue): ContractDetailUiModel.ProductHeader? {
        val name = details.contractTitle
        val imageRes = details.imageRes
        return if (imageRes != null && name != null) {
            ContractDetailUiModel.ProductHeader(
                title = name,
                imageRes = imageRes
            )
        } else {
            null
        }
    }

    private fun mapQuantity(details: TicketsHomeContractItemValue): ContractDetailUiModel.SectionDetail? {
        val remainingTicketsQty = details.contractDetailsValue
        // A null isDetailQty counts as false. An awaiting contract never shows a remaining count,
        // even when the value is present.
        return if (details.isDetailQty == true && details.contractDetailsKey != null && remainingTicketsQty != null && !details.isAwaitingContractUnactivated) {
            ContractDetailUiModel.SectionDetail(
                title = TextContent.TextResource(R.string.tickets_contract_details_remaining_tickets),
                content = TextContent.PluralResource(
                    resourceId = R.plurals.tickets_contract_details_remaining_tickets_qty,
                    count = remainingTicketsQty.toInt(),
                    formatArgs = listOf(remainingTicketsQty)
                )
            )
        } else {
            null
        }
    }

    /**
     * Chooses among three layouts. An awaiting contract gets fixed texts with no dates. With a
     * start and an end date, both are passed as arguments. With only a start date, one argument is
     * passed. With no start date, null is returned and the section is hidden.
     */
    private fun mapValidity(details: TicketsHomeContractItemValue): ContractDetailUiModel.SectionDetail? {
        val startDate = details.validityStartDate?.format("EEE dd MMM yyyy")
        val endDate = details.validityEndDate?.format("EEE dd MMM yyyy")

        val title =
            if (details.isAwaitingContractUnactivated)
                R.string.tickets_details_validity_label_awaiting
            else R.string.tickets_tickets_details_period_of_validity

        val label =
            if (details.isAwaitingContractUnactivated)
                R.string.tickets_details_validity_date_awaiting
            else if (startDate == endDate || endDate == null)
                R.string.tickets_details_validity_single_date
            else
                R.string.tickets_details_validity_date

        return if (details.isAwaitingContractUnactivated) {
            ContractDetailUiModel.SectionDetail(
                TextContent.TextResource(title),
                TextContent.TextResource(label)
            )
        } else if (startDate != null && endDate != null) {
            ContractDetailUiModel.SectionDetail(
                TextContent.TextResource(title),
                TextContent.TextResource(
                    label,
                    listOf(startDate, endDate)
                )
            )
        } else if (startDate != null) {
            ContractDetailUiModel.SectionDetail(
                TextContent.TextResource(title),
                TextContent.TextResource(label, listOf(startDate))
            )
        } else {
            null
        }
    }

    /**
     * Each action runs in its own coroutine on viewModelScope, so two quick GetData calls can each
     * run getData.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.GetData -> {
                    // vmState is set before getData because showFaq and the error callbacks read
                    // it.
                    vmState.value = TicketsContractState(
                        details = intent.details,
                        faqUrl = ticketsRemoteConfigHelper.faqUrl
                    )
                    getData(intent.details)
                }

                UiAction.Back -> _uiEvent.emit(UiEvent.NavigateUp)
                UiAction.FaqRequest -> {
                    // With no FAQ URL, nothing is emitted. This matches showFaq being false.
                    vmState.value.faqUrl?.let { _uiEvent.emit(UiEvent.NavigateToFaq(it)) }
                }

                UiAction.PricePlanRequest -> _uiEvent.emit(UiEvent.NavigateToPriceZonePlan)
            }
        }
    }

    /**
     * The defaults give an empty state until the first GetData.
     */
    data class TicketsContractState(
        val details: TicketsHomeContractItemValue? = null,
        val reportErrorUrl: String? = null,
        val faqUrl: String? = null
    )

    sealed interface UiState {
        data object Loading : UiState

        data class Data(val details: ContractDetailUiModel) : UiState

        /**
         * The lambdas are part of equality, so two Error values built by separate calls never
         * compare equal.
         */
        data class Error(
            val onRetryClick: () -> Unit,
            val onReportClick: () -> Unit,
        ) : UiState
    }

    sealed interface UiAction {
        data class GetData(val details: TicketsHomeContractItemValue) : UiAction
        data object Back : UiAction
        data object FaqRequest : UiAction
        data object PricePlanRequest : UiAction
    }

    sealed interface UiEvent {
        data object NavigateUp : UiEvent
        data class NavigateToReportIssueTypeform(val reportUrl: String) : UiEvent
        data class NavigateToFaq(val faqUrl: String) : UiEvent
        data object NavigateToPriceZonePlan : UiEvent
    }
}
