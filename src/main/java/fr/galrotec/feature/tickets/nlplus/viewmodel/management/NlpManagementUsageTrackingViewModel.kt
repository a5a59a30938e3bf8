/*
 * Drives a screen that shows one month of subscription journeys and their charges, with a header
 * month selector and a list of days. Every change goes through sendIntent, which launches a
 * coroutine that either reloads a month through fetchData or emits a one-off navigation event.
 * fetchData first puts the state back into loading, then calls the use case and passes the result
 * to onFailureUiState or onSuccessUiState. Those two write into the single MutableStateFlow that
 * the screen reads through uiState. On success, the domain journeys are turned into day, trip and
 * segment UI models by the chain of build functions.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesJourneyDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesJourneyModeDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesJourneySegmentDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionChargesUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.component.NlpUsageTrackingMonthSelectorButtonUiModel
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingContentUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementUsageTrackingHeaderUiState
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.extension.formatToDayMonth
import fr.galrotec.library.core.extension.formatToMonthYear
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.toPriceFormat
import javax.inject.Inject
import kotlin.time.Instant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.YearMonth
import kotlinx.datetime.minusMonth
import kotlinx.datetime.plusMonth

/**
 * Screen state lives in _uiState and one-off navigation lives in _uiEvent. All writes happen
 * inside coroutines launched from sendIntent, in viewModelScope.
 */
@HiltViewModel
class NlpManagementUsageTrackingViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getUsageTrackingInfosUseCase: NlpGetSubscriptionChargesUseCase,
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper,
    timeRepository: TimeRepository
) : ViewModel() {

    /**
     * Read once, when the view model is built. Both the first screen label and every Init reload
     * use this moment, so a screen left open across a month change still loads the month it opened
     * on.
     */
    private val initialNow = timeRepository.nowLocalDateTime()

    /**
     * monthValue is the 1-based calendar month, which is the value this YearMonth constructor is
     * given here.
     */
    private val initialYearMonth: YearMonth = YearMonth(
        year = initialNow.year,
        month = initialNow.monthValue
    )

    /**
     * Template for the "previous" arrow. Its onClick starts from initialYearMonth, which is only
     * right before the first success. onSuccessUiState replaces it with a copy whose click starts
     * from the month just loaded.
     */
    private val previousButtonUiModel: NlpUsageTrackingMonthSelectorButtonUiModel =
        NlpUsageTrackingMonthSelectorButtonUiModel(
            iconId = R.drawable.design_ic_arrow_left,
            onClick = {
                sendIntent(
                    UiAction.ShowMonth(
                        currentYearMonth = initialYearMonth,
                        isPrevious = true
                    )
                )
            }
        )

    /**
     * Template for the "next" arrow, rebuilt the same way on success. It is left out of the
     * initial state because the screen opens on the current month.
     */
    private val nextButtonUiModel: NlpUsageTrackingMonthSelectorButtonUiModel =
        NlpUsageTrackingMonthSelectorButtonUiModel(
            iconId = R.drawable.design_ic_arrow_right,
            onClick = {
                sendIntent(
                    UiAction.ShowMonth(
                        currentYearMonth = initialYearMonth,
                        isPrevious = false
                    )
                )
            }
        )

    /**
     * Shown before any data arrives: the current month as the label, only the previous arrow,
     * dashes for both numbers, and a cost label that already carries the asterisk.
     */
    private val initialUiState = UiState(
        header = NlpManagementUsageTrackingHeaderUiState(
            monthSelector = NlpManagementUsageTrackingHeaderUiState.MonthSelector(
                label = initialNow.format("MMMM yyyy").replaceFirstChar { it.uppercase() },
                previousButton = previousButtonUiModel,
                nextButton = null
            ),
            usageSummary = NlpManagementUsageTrackingHeaderUiState.UsageSummary(
                journeysValue = "-",
                costLabel = buildContentCostLabelUiState(hasContent = true),
                costValue = "-"
            )
        ),
        content = NlpManagementUsageTrackingContentUiState.Loading
    )

    /**
     * The only writable copy of the screen state. Every update is a copy of the current value, so
     * fields that a step does not touch carry over.
     */
    private val _uiState = MutableStateFlow(value = initialUiState)

    /**
     * Exposes _uiState with the same initial value. Because of Lazily, sharing starts at the first
     * collector and then lasts as long as viewModelScope.
     */
    val uiState: StateFlow<UiState> =
        _uiState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialUiState
        )

    /**
     * Holds one-off navigation events. It is created with no replay buffer.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()

    /**
     * Shared on viewModelScope from the first subscriber onward, so the screen gets the events
     * emitted through _uiEvent.
     */
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily
    )

    /**
     * The label text comes from a string resource. An asterisk is added when hasContent is true,
     * so the total reads as starred whenever a day list is, or may be, shown.
     */
    private fun buildContentCostLabelUiState(hasContent: Boolean): String {
        return buildString {
            append(
                context.getString(
                    R.string.tickets_nlp_management_contract_usage_tracking_total_cost_label
                )
            )
            if (hasContent) {
                append("*")
            }
        }
    }

    private fun buildContentDayUiState(
        date: Instant,
        dayTrips: List<NlpSubscriptionChargesJourneyDomain>
    ): NlpManagementUsageTrackingContentUiState.Content.Day {
        // A day counts as free only when every trip on it is free. Callers pass at least one trip,
        // so the empty case of all never applies here.
        val isFree = dayTrips.all { it.isFree }
        // The per-trip amounts are summed as Int and then formatted by buildContentPriceUiState.
        // The sum is shown only when at least one trip is not free.
        val amount = dayTrips.sumOf { it.amount }

        return NlpManagementUsageTrackingContentUiState.Content.Day(
            header = NlpManagementUsageTrackingContentUiState.Content.Day.Header(
                date = date.formatToDayMonth().replaceFirstChar { it.uppercase() },
                totalPrice = buildContentPriceUiState(isFree, amount)
            ),
            trips = buildContentTripsUiState(dayTrips)
        )
    }

    /**
     * Groups journeys by the local calendar day of their begin date. It turns each group into one
     * Day model, newest day first.
     */
    private fun buildContentDaysUiState(listUiState: List<NlpSubscriptionChargesJourneyDomain>): List<NlpManagementUsageTrackingContentUiState.Content.Day> {
        return listUiState
            .groupBy {
                // Year-month-day text with zero-padded fields sorts alphabetically in date order.
                // That makes the descending sort below put the latest day at the top.
                it.beginDate.format("yyyy-MM-dd")
            }
            .toList()
            .sortedByDescending { it.first }
            .mapNotNull { (_, tripUiState) ->
                tripUiState
                    .filter { it.segments.isNotEmpty() }
                    .takeIf { it.firstOrNull() != null }
                    ?.let { dayTripUiState ->
                        buildContentDayUiState(
                            date = dayTripUiState.first().beginDate,
                            dayTrips = dayTripUiState
                        )
                    }
            }
    }

    /**
     * Free trips show the localized "free" text whatever their amount. Other trips show the amount
     * through toPriceFormat.
     */
    private fun buildContentPriceUiState(isFree: Boolean, amount: Int): String {
        return if (isFree) {
            context.getString(R.string.tickets_nlp_management_contract_usage_tracking_free)
        } else {
            amount.toPriceFormat().toString()
        }
    }

    /**
     * Builds one displayed stop. By default it shows the transport mode icon with the segment's
     * begin time and begin station. With withConnectionIcon it shows no icon, and the segment's
     * end time and end station instead.
     */
    private fun buildContentSegmentUiState(
        segmentDomainUiState: NlpSubscriptionChargesJourneySegmentDomain,
        withConnectionIcon: Boolean = false
    ): NlpManagementUsageTrackingContentUiState.Content.Trip.Segment {
        return if (withConnectionIcon) {
            // The non-null assertions depend on the caller. buildContentTripsUiState passes this
            // flag only for a segment whose endDate and endStation it has already checked to be
            // non-null.
            NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                iconId = null,
                time = segmentDomainUiState.endDate!!.formatToTime(),
                label = segmentDomainUiState.endStation!!
            )
        } else {
            NlpManagementUsageTrackingContentUiState.Content.Trip.Segment(
                iconId = when (segmentDomainUiState.mode) {
                    NlpSubscriptionChargesJourneyModeDomain.METRO -> {
                        R.drawable.ic_generic_metro_no_bg
                    }

                    NlpSubscriptionChargesJourneyModeDomain.BUS_TRAM -> {
                        R.drawable.ic_nlp_usage_bus_tram
                    }

                    NlpSubscriptionChargesJourneyModeDomain.TRAIN_RER -> {
                        R.drawable.ic_nlp_usage_train_rer
                    }
                },
                time = segmentDomainUiState.beginDate.formatToTime(),
                label = segmentDomainUiState.beginStation
            )
        }
    }

    /**
     * Trips within a day are ordered by the begin date of their first listed segment. Inside a
     * trip, segments are sorted by begin date before any use.
     */
    private fun buildContentTripsUiState(dayTrips: List<NlpSubscriptionChargesJourneyDomain>): List<NlpManagementUsageTrackingContentUiState.Content.Trip> {
        return dayTrips.sortedBy {
            it.segments.first().beginDate
        }.map { tripUiState ->
            val segmentsSorted = tripUiState.segments.sortedBy {
                it.beginDate
            }
            val firstSegment = segmentsSorted.first()
            // The arrival stop is the last sorted segment whose endDate matches the journey's
            // endDate and that has an end station. If no segment matches, endSegment stays null
            // and only the start is shown.
            val lastSegment = segmentsSorted.lastOrNull {
                it.endDate != null && tripUiState.endDate == it.endDate && it.endStation != null
            }

            // Example with three sorted segments A, B and C: startSegment is A with its mode icon,
            // connections are B and C, and the plural label is built with the quantity 2.
            NlpManagementUsageTrackingContentUiState.Content.Trip(
                price = buildContentPriceUiState(tripUiState.isFree, tripUiState.amount),
                startSegment = buildContentSegmentUiState(
                    segmentDomainUiState = firstSegment
                ),
                endSegment = lastSegment?.let {
                    buildContentSegmentUiState(
                        segmentDomainUiState = it,
                        withConnectionIcon = true
                    )
                },
                connectionsLabel = context.resources.getQuantityString(
                    R.plurals.tickets_nlp_management_contract_usage_tracking_connections,
                    segmentsSorted.size - 1,
                    segmentsSorted.size - 1
                ),
                connections = if (segmentsSorted.size > 1) {
                    // subList(1, size) keeps every segment after the first. This branch is guarded
                    // by size > 1, and a single-segment trip gets an empty list.
                    segmentsSorted
                        .subList(1, segmentsSorted.size)
                        .map {
                            buildContentSegmentUiState(
                                segmentDomainUiState = it
                            )
                        }
                } else {
                    emptyList()
                }
            )
        }
    }

    /**
     * Runs on a coroutine from sendIntent and suspends while the use case runs. The month selector
     * is not touched here, so the previous label and arrows stay visible during loading.
     */
    private suspend fun fetchData(currentYearMonth: YearMonth) {
        _uiState.update { currentUiState ->
            currentUiState.copy(
                header = currentUiState.header.copy(
                    usageSummary = NlpManagementUsageTrackingHeaderUiState.UsageSummary(
                        journeysValue = "-",
                        costLabel = buildContentCostLabelUiState(hasContent = true),
                        costValue = "-"
                    )
                ),
                content = NlpManagementUsageTrackingContentUiState.Loading
            )
        }

        val params = NlpGetSubscriptionChargesUseCase.Params(
            yearMonth = currentYearMonth
        )

        // The Left branch of the result leads to the error state and the Right branch leads to
        // onSuccessUiState with the charges.
        getUsageTrackingInfosUseCase(params).fold(
            ifLeft = {
                onFailureUiState()
            },
            ifRight = {
                onSuccessUiState(it)
            }
        )
    }

    /**
     * Only content is replaced. The header keeps the dashes set by fetchData. The retry button
     * sends Init, which reloads the month of initialNow rather than the month that was being
     * loaded.
     */
    private fun onFailureUiState() {
        _uiState.update { currentUiState ->
            currentUiState.copy(
                content = NlpManagementUsageTrackingContentUiState.Error(
                    button = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(
                                resourceId = R.string.common_retry
                            )
                        ),
                        onClick = {
                            sendIntent(
                                NlpManagementUsageTrackingViewModel.UiAction.Init
                            )
                        }
                    )
                )
            )
        }
    }

    /**
     * Builds the content first and then writes the header and content together in one update. That
     * way the label, the arrows and the totals always describe the month returned by the use case.
     */
    private fun onSuccessUiState(
        usageTrackingDomain: NlpSubscriptionChargesDomain,
    ) {
        val usageTrackingSummaryUiState = usageTrackingDomain.summary
        val usageTrackingDaysUiState = usageTrackingDomain.journeys
        val isCurrentMonth = usageTrackingDomain.isCurrentMonth
        val isMonthAllowed = usageTrackingDomain.isMonthAllowed

        // An empty journeys list gives the Empty state. If every journey lacks segments, Content
        // is still chosen, but with no days.
        val contentUiState = if (usageTrackingDaysUiState.isNotEmpty()) {
            NlpManagementUsageTrackingContentUiState.Content(
                days = buildContentDaysUiState(listUiState = usageTrackingDaysUiState),
                footer = NlpManagementUsageTrackingContentUiState.Content.Footer(
                    priceButtonUiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(
                                resourceId = R.string.tickets_nlp_management_contract_usage_tracking_footer_title
                            )
                        ),
                        size = RssButtonSizeUiModel.BIG,
                        theme = RssButtonThemeUiModel.TERTIARY,
                        onClick = {
                            sendIntent(
                                NlpManagementUsageTrackingViewModel.UiAction.ShowPriceExplanation
                            )
                        }
                    )
                )
            )
        } else {
            NlpManagementUsageTrackingContentUiState.Empty()
        }

        _uiState.update { currentUiState ->
            currentUiState.copy(
                header = currentUiState.header.copy(
                    monthSelector = currentUiState.header.monthSelector.copy(
                        label = usageTrackingDomain.yearMonth.formatToMonthYear().replaceFirstChar { it.uppercase() },
                        previousButton = previousButtonUiModel.copy(
                            onClick = {
                                sendIntent(
                                    NlpManagementUsageTrackingViewModel.UiAction.ShowMonth(
                                        currentYearMonth = usageTrackingDomain.yearMonth,
                                        isPrevious = true
                                    )
                                )
                            }
                        ).takeIf { isMonthAllowed },
                        nextButton = nextButtonUiModel.copy(
                            onClick = {
                                sendIntent(
                                    NlpManagementUsageTrackingViewModel.UiAction.ShowMonth(
                                        currentYearMonth = usageTrackingDomain.yearMonth,
                                        isPrevious = false
                                    )
                                )
                            }
                        ).takeIf { isCurrentMonth.not() }
                    ),
                    usageSummary = NlpManagementUsageTrackingHeaderUiState.UsageSummary(
                        journeysValue = usageTrackingSummaryUiState?.journeysNumber?.toString() ?: "-",
                        costLabel = buildContentCostLabelUiState(
                            hasContent = usageTrackingDaysUiState.isNotEmpty()
                        ),
                        costValue = usageTrackingSummaryUiState?.totalAmount?.toPriceFormat()?.toString() ?: "-"
                    )
                ),
                content = contentUiState
            )
        }
    }

    /**
     * Each call launches its own coroutine, so calling it does not block the caller and several
     * requests can run at once.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> {
                    // Rebuilt from initialNow, so Init always targets the month in which the view
                    // model was created.
                    val initialYearMonth = YearMonth(
                        year = initialNow.year,
                        month = initialNow.monthValue
                    )
                    fetchData(initialYearMonth)
                }

                is UiAction.ShowMonth -> {
                    // One month before or after the month carried by the action. Example:
                    // isPrevious set on the month of initialNow asks for the month before it.
                    val targetYearMonth: YearMonth = if (intent.isPrevious) {
                        intent.currentYearMonth.minusMonth()
                    } else {
                        intent.currentYearMonth.plusMonth()
                    }

                    fetchData(currentYearMonth = targetYearMonth)
                }

                is UiAction.ShowPriceExplanation -> {
                    // A navigation event is emitted only when remote config supplies a URL.
                    // Otherwise the click does nothing.
                    ticketsRemoteConfigHelper.nlpUsageTrackingPriceUrl?.let { usageTrackingPriceUrl ->
                        _uiEvent.emit(
                            value = UiEvent.NavigateToPriceExplanation(
                                url = usageTrackingPriceUrl
                            )
                        )
                    }
                }

                is UiAction.Quit -> {
                    _uiEvent.emit(
                        value = UiEvent.NavigateBack
                    )
                }
            }
        }
    }

    /**
     * The actions the screen can send to sendIntent. Only ShowMonth carries data: the month it
     * starts from and the direction to move.
     */
    sealed interface UiAction {
        data object Init : UiAction
        data object Quit : UiAction
        data class ShowMonth(
            val currentYearMonth: YearMonth,
            val isPrevious: Boolean
        ) : UiAction
        data object ShowPriceExplanation : UiAction
    }

    /**
     * One-off navigation requests for the screen, sent through uiEvent.
     */
    sealed interface UiEvent {
        data object NavigateBack : UiEvent
        data class NavigateToPriceExplanation(
            val url: String
        ) : UiEvent
    }

    /**
     * The full screen state: the month selector and summary header, plus the loading, error, empty
     * or content body.
     */
    data class UiState(
        val header: NlpManagementUsageTrackingHeaderUiState,
        val content: NlpManagementUsageTrackingContentUiState
    )
}
