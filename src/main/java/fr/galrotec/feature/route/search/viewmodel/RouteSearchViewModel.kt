/*
 * Drives the route search screen: it keeps the chosen start and destination points, runs the
 * search use case and turns each result it emits into a screen state, a feedback button state and
 * a one-time tooltip flag. A search starts with executeSearchIfReady, which launches
 * executeSearch; that collects the result flow and sends every success to publishSearchResult,
 * which converts it into tab pages. Each published success restarts a java.util.Timer whose ticks
 * rewrite the itinerary summaries with next-stop times through executeGetSummaryNextStops. The
 * start and destination points, the selected tab, the set of tracked groups and the timer are
 * shared between these paths. routeFiltersStateLive and routeTimeOptionsLive must be assigned from
 * outside before a search or a geofence registration reads them.
 */
package fr.galrotec.feature.route.search.viewmodel

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.details.VehicleForHireSegmentDetails
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.route.RouteModule
import fr.galrotec.feature.route.domain.usecases.GetAlternativeTransportModeUseCase
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageContentUseCase
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchResultUseCase
import fr.galrotec.feature.route.model.RouteFeedbackButtonUiModel
import fr.galrotec.feature.route.model.RouteFiltersStateUiModel
import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.options.filter.model.RouteFilter
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository
import fr.galrotec.feature.route.options.time.model.RouteTimeOptions
import fr.galrotec.feature.route.repository.RouteFeedbackRepository
import fr.galrotec.feature.route.result.ui.model.RouteSearchErrorType
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultAdUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultErrorUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultLoadingUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultPageUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultSpaceUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchStateUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSummaryUiModel
import fr.galrotec.feature.route.result.usecase.GetItineraryNextStopsUseCase
import fr.galrotec.feature.route.result.viewmodel.NextStopsToSummaryTextConverter
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.feature.route.tracker.RouteTracker
import fr.galrotec.library.analytics.util.RouteSearchTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.autocomplete.model.AutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.IsAutocompletionConfiguration
import fr.galrotec.library.autocomplete.model.SuggestionsConfiguration
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.viewmodel.AbstractViewModel
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.geofencing.manager.GeofencingManager
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.galrotec.library.navigation.extras.VehicleForHireExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * Acts as a ViewModel and as its own CoroutineScope; most work is launched in that scope, while
 * dataLoadingState lives in viewModelScope.
 */
@HiltViewModel
class RouteSearchViewModel @Inject constructor(
        private val coroutineContextProvider: CoroutineContextProvider,
        nextStopsRemoteConfigRepository: NextStopsRemoteConfigRepository,
        private val getRouteSearchResultUseCase: GetRouteSearchResultUseCase,
        private val getAlternativeTransportModeUseCase: GetAlternativeTransportModeUseCase,
        private val getItineraryNextStopsUseCase: GetItineraryNextStopsUseCase,
        private val routeTracker: RouteTracker,
        @RouteSearchTracer private val routeSearchTracer: Tracer,
        private val resultTabConverter: RouteSearchResultToTabUiModelConverter,
        private val getPageContentsUseCase: GetRouteSearchPageContentUseCase,
        private val pageUiConverter: RouteSearchPageContentToRouteUiModelConverter,
        private val timeRepository: TimeRepository,
        private val routeFiltersRepository: RouteFiltersRepository,
        private val nextStopsToSummaryTextConverter: NextStopsToSummaryTextConverter,
        @RouteModule.EditorialLastDismissVersion private val editorialLastDismissVersionPref: IntPreference,
        private val routeFeedbackRepository: RouteFeedbackRepository,
        private val geofencingManager: GeofencingManager,
        @RouteModule.TooltipItineraryResultFeedbackDisplayed private val tooltipFeedbackDisplayed: BooleanPreference,
        private val itineraryToOpenMicromobilityConverter: ItineraryToOpenMicromobilityConverter
) : AbstractViewModel(), IsAutocompletionConfiguration, CoroutineScope {

    // The SupervisorJob keeps one failed child from cancelling the others, and cancelChildren in
    // cancelSearch stops running work while the job stays usable for later launches.
    override val coroutineContext: CoroutineContext = SupervisorJob() + coroutineContextProvider.default
    // The remote value is in seconds and the Timer takes milliseconds, so a value of 30 gives a
    // refresh period of 30000.
    private val nextStopsRefreshMillis = TimeUnit.SECONDS.toMillis(nextStopsRemoteConfigRepository.nextStopRefreshTime)

    // Reset to false at the start of every search and set to true by a timer tick scheduled with
    // isComplete, so it marks a finished search whose summaries have been refreshed at least once.
    private val searchCompleted = MutableStateFlow(false)
    // Set to true when executeSearch starts and back to false only at the end of
    // executeGetSummaryNextStops.
    private val searchLoading = MutableStateFlow(false)
    // Built lazily on first access and then shared eagerly in viewModelScope, starting from false
    // until searchLoading emits.
    private val dataLoadingState: StateFlow<Boolean> by lazy { searchLoading.stateIn(viewModelScope, SharingStarted.Eagerly, false) }

    private val _searchResultLive = MutableLiveData<RouteSearchResult>()
    private val _searchStateUiLive = MutableLiveData<RouteSearchStateUiModel?>()
    // Stays null until the user picks a tab; resolveSelectedGroupId then falls back to the first
    // group with itineraries.
    private var selectedGroupId: Itineraries.Group.Id? = null
    // Groups whose transport modes were already tracked in the current search;
    // executeSearchIfReady clears it so each new search tracks each tab once.
    private val expandedGroups = mutableSetOf<Itineraries.Group>()
    private val searchCompleteEvent = SingleLiveEvent<Trigger.RouteSearchCompleted>()
    private val feedbackButtonLive = MediatorLiveData<RouteFeedbackButtonUiModel>()
    private val tooltipFeedbackLive = object : MediatorLiveData<Boolean>() {}
    private val resultSelectionOutcomeEvent = SingleLiveEvent<ResultSelectionOutcome>()

    // A non-null value means a refresh is scheduled, and scheduleSummaryNextStopsRefresh leaves a
    // running timer alone unless it is asked to reset.
    @VisibleForTesting
    var nextStopsTimer: Timer? = null
    var startingPoint: RouteSearchPoint? = null
    var destinationPoint: RouteSearchPoint? = null

    // Reading either property before it is assigned throws, and executeSearch reads both.
    lateinit var routeFiltersStateLive: LiveData<RouteFiltersStateUiModel>
    lateinit var routeTimeOptionsLive: LiveData<RouteTimeOptions>

    val searchResultLive: LiveData<RouteSearchResult>
        get() = _searchResultLive
    val searchStateUiLive: LiveData<RouteSearchStateUiModel?>
        get() = _searchStateUiLive
    val feedbackButtonUiModel: LiveData<RouteFeedbackButtonUiModel>
        get() = feedbackButtonLive
    val showToolTipFeedbackUser: LiveData<Boolean>
        get() = tooltipFeedbackLive
    val resultSelectionOutcomeLive: LiveData<ResultSelectionOutcome>
        get() = resultSelectionOutcomeEvent

    val selectedGroupTab: Itineraries.Group.Id?
        get() = selectedGroupId
    val routeSearchComplete: LiveData<Trigger.RouteSearchCompleted>
        get() = searchCompleteEvent
    // Each access builds a new flow that emits true once loading has stopped and the search is
    // completed; distinctUntilChanged drops repeated values such as two trues in a row.
    val shouldAnnounceSearchComplete: Flow<Boolean>
        get() = combine(searchLoading, searchCompleted) { isLoading, isCompleted -> !isLoading && isCompleted }
                .distinctUntilChanged()
                .flowOn(coroutineContextProvider.io)

    init {
        // Recomputes the button on every state change; when the feature is disabled it is hidden
        // whatever the state.
        feedbackButtonLive.addSource(searchStateUiLive) {
            when {
                !routeFeedbackRepository.isRouteFeedbackEnabled() -> {
                    feedbackButtonLive.value = RouteFeedbackButtonUiModel.Invisible
                }

                // Uses the tab the user picked or, with none yet, the first non-empty group; if
                // the raw result is not a success, the button keeps its previous value.
                it is RouteSearchStateUiModel.Success -> {
                    (searchResultLive.value as? RouteSearchResult.Success)?.let { success ->
                        val selectedGroupId = resolveSelectedGroupId(success)
                        feedbackButtonLive.value = when {
                            isFeedbackButtonVisibleForTab(it.result, selectedGroupId) -> RouteFeedbackButtonUiModel.Visible(routeFeedbackRepository.getRouteFeedbackUrl(success.routeSearchData))
                            else -> RouteFeedbackButtonUiModel.Invisible
                        }
                    }
                }

                // Loading, empty, failure and cleared states hide the button.
                it == null || it is RouteSearchStateUiModel.Loading || it is RouteSearchStateUiModel.Empty || it is RouteSearchStateUiModel.Failure -> {
                    feedbackButtonLive.value = RouteFeedbackButtonUiModel.Invisible
                }
            }
        }

        // The tooltip decision is rerun when either the state or the button changes; it is
        // launched off the main thread, which is why showTooltipFeedbackUser posts its value.
        tooltipFeedbackLive.addSource(searchStateUiLive.distinctUntilChanged()) {
            launch { showTooltipFeedbackUser(mustShowTooltipFeedbackUser(it, feedbackButtonLive.value)) }
        }

        tooltipFeedbackLive.addSource(feedbackButtonLive.distinctUntilChanged()) {
            launch { showTooltipFeedbackUser(mustShowTooltipFeedbackUser(searchStateUiLive.value, it)) }
        }
    }

    override fun configureAutocompletion() = AutocompletionConfiguration(
            renderPhysicalStops = true
    )

    override fun configureSuggestions() = SuggestionsConfiguration(
            clearSearchField = true
    )

    // Cancels the running search, pending debounced searches and coroutines started by timer
    // ticks, but not the Timer itself.
    fun cancelSearch() = coroutineContext.cancelChildren()

    // Work launched in this class's own scope is not cancelled with viewModelScope, so stop it here.
    override fun onCleared() {
        cancelSearch()
        stopNextStopsRefresh()
        super.onCleared()
    }

    // Visible only when the feature is on, the tab is public transport and that tab's page holds
    // no error item; on the bike tab it is hidden even when the public transport page is clean.
    @VisibleForTesting
    fun isFeedbackButtonVisibleForTab(routeSearchResultUiModel: RouteSearchResultUiModel, tabTag: Itineraries.Group.Id?): Boolean {
        val feedbackEnabled = routeFeedbackRepository.isRouteFeedbackEnabled()
        val isPublicTransportTab = tabTag == Itineraries.Group.Id.PUBLIC_TRANSPORT
        val hasErrors = hasPublicTransportErrors(routeSearchResultUiModel)
        val isVisible = feedbackEnabled && isPublicTransportTab && !hasErrors

        return isVisible
    }

    // A missing public transport tab counts as an error
    private fun hasPublicTransportErrors(routeSearchResultUiModel: RouteSearchResultUiModel): Boolean {
        // Tabs and pages share positions, so the index of the public transport tab selects its
        // page.
        val publicTransportIndex = routeSearchResultUiModel.tabs.indexOfFirst { it.tag == Itineraries.Group.Id.PUBLIC_TRANSPORT }
        if (publicTransportIndex != -1) {
            val publicTransportResults = routeSearchResultUiModel.pages[publicTransportIndex].results
            val errors = publicTransportResults.filter { it is RouteSearchResultErrorUiModel }
            val hasErrors = errors.isNotEmpty()
            return hasErrors
        }
        return true
    }

    // Setting the state to null also hides the feedback button through the source registered in
    // init.
    fun clearSearch() {
        Timber.d("Suppression des donn\u00e9es de la recherche")
        cancelSearch()
        stopNextStopsRefresh()
        _searchStateUiLive.value = null
        startingPoint = null
        destinationPoint = null
    }

    // Returns early unless both points are set, and shows the loading state before anything
    // starts.
    fun executeSearchIfReady(delay: Long = 0) {
        val start = startingPoint ?: return
        val end = destinationPoint ?: return

        _searchStateUiLive.value = LOADING_STATE
        expandedGroups.clear()
        // Cancelling the previous search before launching keeps only the latest request alive; a
        // call made during the delay cancels the waiting one, which gives the debounce used by
        // reloadSearch.
        cancelSearch()
        stopNextStopsRefresh()

        launch {
            delay(delay)
            executeSearch(start, end)
        }
    }

    fun isDestinationPointMyLocation() = destinationPoint is RouteSearchPoint.MyLocation

    fun isStartingPointMyLocation() = startingPoint is RouteSearchPoint.MyLocation

    // A null version leaves the preference untouched; the current success is rebuilt into a screen
    // state either way, so the page content is computed again.
    fun onEditorialDismissVersion(version: Int?) {
        version?.let { editorialLastDismissVersionPref.set(it) }
        (searchResultLive.value as? RouteSearchResult.Success)?.let { publishSearchResult(it) }
    }

    // Reconnecting retries only a search that ended in failure, after the debounce delay; the
    // summary refresh follows connectivity in both directions.
    fun onNetworkStateChange(isConnected: Boolean) {
        if (isConnected && searchStateUiLive.value is RouteSearchStateUiModel.Failure) {
            reloadSearch()
        }
        if (isConnected) scheduleSummaryNextStopsRefresh() else stopNextStopsRefresh()
    }

    // The search-complete trigger fires before the outcome is known, and the outcome is resolved
    // in the background, then set on the UI context.
    fun onResultSelection(itineraryId: Int) {
        notifySearchComplete()
        launch {
            val result = searchResultLive.value as? RouteSearchResult.Success
            // Without a success result the outcome is Error, and an id missing from the groups
            // gives NotFound; the alternative-mode click is tracked for any found itinerary.
            val selection: ResultSelectionOutcome = result?.let {
                val (itinerary, displayIndex, ids) = findItineraryById(it, itineraryId)
                        ?: return@let ResultSelectionOutcome.NotFound
                val (groupId, subGroupId) = ids

                getAlternativeTransportModeUseCase(itinerary, subGroupId)?.let { altMode ->
                    routeTracker.trackAltModeResultClick(altMode)
                }

                when {
                    // An itinerary whose segments are all vehicle-for-hire opens that flow, one
                    // whose only non-walk segment is micromobility opens the micromobility flow,
                    // and any other opens the roadmap.
                    isVehicleForHireOnly(itinerary) -> {
                        routeTracker.trackItinerarySelection(itinerary, displayIndex, groupId, subGroupId)
                        buildVehicleForHireOutcome(itinerary)
                    }
                    isMicromobilityOnly(itinerary) -> {
                        routeTracker.trackItinerarySelection(itinerary, displayIndex, groupId, subGroupId)
                        itineraryToOpenMicromobilityConverter.convertOrNull(itinerary) ?: run {
                            Timber.e("Cannot convert kick-scooter itinerary into navigation extras: %s", itinerary)
                            ResultSelectionOutcome.Error
                        }
                    }
                    else -> ResultSelectionOutcome.OpenRoadmap(itineraryId)
                }
            } ?: ResultSelectionOutcome.Error
            withContext(coroutineContextProvider.ui) {
                resultSelectionOutcomeEvent.value = selection
            }
        }
    }

    // The display index restarts at 0 for each group and runs across its subgroups; with subgroups
    // of 2 and 3 itineraries, the fourth itinerary of the group gets index 3. The first itinerary
    // with a matching id wins.
    private fun findItineraryById(
        result: RouteSearchResult.Success,
        itineraryId: Int
    ): Triple<Itinerary, Int, Pair<Itineraries.Group.Id, Itineraries.SubGroup.Id?>>? {
        for ((group, subGroups) in result.itinerariesDomain.groupedItineraries) {
            var globalIndex = 0
            for ((subGroup, itineraries) in subGroups) {
                for (itinerary in itineraries) {
                    if (itinerary.id == itineraryId) {
                        return Triple(itinerary, globalIndex, group.id to subGroup?.id)
                    }
                    globalIndex++
                }
            }
        }
        return null
    }

    private fun isVehicleForHireOnly(itinerary: Itinerary): Boolean {
        // An itinerary without a segment list is not treated as vehicle-for-hire.
        val segments = itinerary.itinerarySegments ?: return false
        return segments.all { it.details is VehicleForHireSegmentDetails }
    }

    private fun isMicromobilityOnly(itinerary: Itinerary): Boolean {
        // Walk segments are ignored: Walk, Micromobility, Walk gives true, while Walk,
        // Micromobility, PublicTransport gives false because two segments remain.
        val targetSegment = itinerary.itinerarySegments?.filter { it !is WalkSegment }
        return targetSegment != null && targetSegment.size == 1 && targetSegment.single() is MicromobilitySegment
    }

    // Reads only the first segment's details and provider; if the details are of another type or
    // any coordinate, name or provider id is missing, the outcome is Error.
    private fun buildVehicleForHireOutcome(itinerary: Itinerary): ResultSelectionOutcome {
        val first = itinerary.itinerarySegments?.first()
        val firstDetails = first?.details as? VehicleForHireSegmentDetails
        val startLat = firstDetails?.startLatLng
        val startName = firstDetails?.startPoint?.name
        val endLat = firstDetails?.lastLatLng
        val endName = firstDetails?.endPoint?.name
        val id = first?.provider?.id
        return if (firstDetails == null || startLat == null || endLat == null || startName == null || endName == null || id == null) {
            ResultSelectionOutcome.Error
        } else {
            ResultSelectionOutcome.OpenVehicleForHire(
                VehicleForHireExtras(
                    id,
                    firstDetails.polylineColor,
                    startLat,
                    startName,
                    endLat,
                    endName,
                    null
                )
            )
        }
    }

    // Tags that are not group ids are ignored; tracking and the button update run only when the
    // tab differs from the previous one, and a swipe is tracked in addition to the click.
    fun onTabSelection(tab: TabLayout.Tab, isDragged: Boolean) {
        (tab.tag as? Itineraries.Group.Id)?.let { id ->
            if (id != selectedGroupId) {
                if (isDragged) routeTracker.trackTransportTabSwipe(id)
                routeTracker.trackTransportTabClick(id)

                // The button is recomputed here for the new tab, because the init source only
                // reacts to state changes and reads the previous selection.
                val feedbackButtonModel = when {
                    searchStateUiLive.value is RouteSearchStateUiModel.Success && searchResultLive.value is RouteSearchResult.Success -> {
                        val currentUiModel = searchStateUiLive.value as RouteSearchStateUiModel.Success
                        if (isFeedbackButtonVisibleForTab(currentUiModel.result, id)) {
                            val routeFeedbackUrl = routeFeedbackRepository.getRouteFeedbackUrl((searchResultLive.value as RouteSearchResult.Success).routeSearchData)
                            RouteFeedbackButtonUiModel.Visible(routeFeedbackUrl)
                        } else {
                            RouteFeedbackButtonUiModel.Invisible
                        }
                    }
                    else -> RouteFeedbackButtonUiModel.Invisible
                }

                feedbackButtonLive.postValue(feedbackButtonModel)
            }

            (searchResultLive.value as? RouteSearchResult.Success)?.let { searchResult ->
                trackTransportModesForTab(searchResult, id)
            }

            // Stored last, so the comparison above is made against the previously selected tab.
            selectedGroupId = id
        }
    }

    internal fun isDataCurrentlyLoading() = dataLoadingState

    // Uses the debounce delay, so repeated reloads within 500 ms run a single search.
    fun reloadSearch() = executeSearchIfReady(SEARCH_DEBOUNCE_MS)

    // With no result yet, the restored points trigger a new search; an existing success or
    // complete result is republished as complete without querying again, and the other results
    // leave the screen as it is.
    override fun restore(restoredBundle: Bundle, listener: () -> Unit) {
        if (restoredBundle.isEmpty) return
        startingPoint = restoredBundle.getParcelable(BUNDLE_KEY_STARTING_POINT)
        destinationPoint = restoredBundle.getParcelable(BUNDLE_KEY_DESTINATION_POINT)

        Timber.d("Restauration des départ et arrivée suivants :\n > D: %s\n > A: %s", startingPoint, destinationPoint)
        when (val result = searchResultLive.value) {
            null -> executeSearchIfReady()
            is RouteSearchResult.Success -> if (startingPoint != null && destinationPoint != null) publishSearchResult(result, isComplete = true)
            is RouteSearchResult.Complete -> if (startingPoint != null && destinationPoint != null) result.result?.let { publishSearchResult(it, isComplete = true) }
            RouteSearchResult.NoResult,
            RouteSearchResult.MissingPosition,
            RouteSearchResult.Failure -> Unit
        }
    }

    // Writes the points under the same keys restore reads them from.
    override fun save(outState: Bundle) {
        Timber.d("Sauvegarde des départ et arrivée suivants :\n > D: %s\n > A: %s", startingPoint ?: "[not set]", destinationPoint ?: "[not set]")
        outState.putParcelable(BUNDLE_KEY_STARTING_POINT, startingPoint)
        outState.putParcelable(BUNDLE_KEY_DESTINATION_POINT, destinationPoint)
    }

    // Registers the arrival area only for an immediate departure from the user's location with
    // known destination coordinates; a planned trip or a typed origin registers nothing.
    fun saveArrivalForGeofencing(endTime: Instant) {
        val latitudeArrival = destinationPoint?.latitude
        val longitudeArrival = destinationPoint?.longitude

        if (routeTimeOptionsLive.value !is RouteTimeOptions.ImmediateDeparture
            || startingPoint !is RouteSearchPoint.MyLocation
            || latitudeArrival == null || longitudeArrival == null
        ) {
            return
        }

        geofencingManager.registerArrivalArea(latitudeArrival, longitudeArrival, endTime)
    }

    // Without a success state and a success result nothing is scheduled; the state passed in takes
    // precedence over the current one.
    fun scheduleSummaryNextStopsRefresh(
        currentSearchStateUi: RouteSearchStateUiModel? = null,
        delay: Long = 0,
        resetTimer: Boolean = false,
        isComplete: Boolean = false
    ) {
        val searchStateUi = currentSearchStateUi ?: searchStateUiLive.value
        if (searchStateUi !is RouteSearchStateUiModel.Success) return
        val searchResult = searchResultLive.value
        if (searchResult !is RouteSearchResult.Success) return

        // Only immediate departures are refreshed; a planned search keeps the times it was given.
        if (searchResult.routeSearchData.timeOptions is RouteTimeOptions.ImmediateDeparture) {
            if (!resetTimer && nextStopsTimer != null) {
                Timber.d("Rafraichissement des horaires activé. Ne fait rien.")
                return
            }
            Timber.d("Activation du rafraichissement des horaires (récapitulatifs)")
            // The old timer is cancelled before being replaced so only one keeps firing.
            nextStopsTimer?.cancel()
            val timer = Timer()
            nextStopsTimer = timer
            // The first tick comes after the given delay and then every refresh period; each tick
            // refreshes the result and state captured at scheduling time, so a new result needs a
            // new timer.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    launch {
                        val refreshedState = executeGetSummaryNextStops(searchResult, searchStateUi.result)
                        // Each tick of a complete search emits true again, which
                        // distinctUntilChanged in shouldAnnounceSearchComplete reduces to one
                        // change.
                        if (isComplete) searchCompleted.emit(true)
                        _searchStateUiLive.postValue(refreshedState)
                    }
                }
            }, delay, nextStopsRefreshMillis)
        } else {
            Timber.d("Recherche planifiée => pas de rafraichissement des horaires (récapitulatifs)")
        }
    }

    // Posts only on a change, and marking the preference once shown makes
    // mustShowTooltipFeedbackUser return false for later searches.
    @VisibleForTesting
    fun showTooltipFeedbackUser(show: Boolean) {
        if (tooltipFeedbackLive.value != show) {
            tooltipFeedbackLive.postValue(show)
            if (show) tooltipFeedbackDisplayed.set(true)
        }
    }

    // True only for a success state, a visible feedback button and a tooltip not yet seen.
    @VisibleForTesting
    fun mustShowTooltipFeedbackUser(
        routeSearchStateUiModel: RouteSearchStateUiModel?,
        routeFeedbackButtonUiModel: RouteFeedbackButtonUiModel?
    ): Boolean {
        val tooltipFeedbackUserSeen: Boolean = tooltipFeedbackDisplayed.get()
        val mustShowTooltipFeedbackUser =
                (routeSearchStateUiModel is RouteSearchStateUiModel.Success && !tooltipFeedbackUserSeen)
                        && routeFeedbackButtonUiModel is RouteFeedbackButtonUiModel.Visible
        return mustShowTooltipFeedbackUser
    }

    // Calling it with no timer scheduled does nothing apart from clearing the field again.
    fun stopNextStopsRefresh() {
        if (nextStopsTimer != null) Timber.d("Interruption du rafraichissement des horaires (récapitulatifs)")
        nextStopsTimer?.cancel()
        nextStopsTimer = null
    }

    // Swapping with one point unset keeps the swap, but no search runs until both are set.
    fun switchSearchPoints() {
        val previousStart = startingPoint
        startingPoint = destinationPoint
        destinationPoint = previousStart

        executeSearchIfReady()
        routeTracker.trackSwitchStartEnd()
    }

    private fun resolveSelectedGroupId(result: RouteSearchResult.Success): Itineraries.Group.Id? = selectedGroupId ?: result.firstGroupWithNonEmptyItineraries?.id

    private fun notifySearchComplete() {
        searchCompleteEvent.value = Trigger.RouteSearchCompleted
    }

    // Used when a complete result carries no success: a success on screen is finalised with stream
    // errors and its refresh restarted at once, otherwise the empty state is shown.
    private fun refreshSearchStateUi() {
        when (val state = searchStateUiLive.value) {
            is RouteSearchStateUiModel.Success -> {
                val withoutPlaceholders = applyCompletionState(state, isComplete = true, withErrors = true)
                _searchStateUiLive.postValue(withoutPlaceholders)
                scheduleSummaryNextStopsRefresh(withoutPlaceholders, 0, resetTimer = true, isComplete = true)
            }
            else -> _searchStateUiLive.postValue(EMPTY_STATE)
        }
    }

    // Three cases per page: finalising with errors inserts a stream error and drops placeholders
    // and spacers, an incomplete state gets four loading placeholders appended, and a complete one
    // only loses its placeholders.
    private fun applyCompletionState(
        state: RouteSearchStateUiModel.Success,
        isComplete: Boolean = false,
        withErrors: Boolean = false
    ): RouteSearchStateUiModel.Success {
        val updateErrors = isComplete && withErrors
        val updatedPages = state.result.pages.map { page ->
            val transformedResults = when {
                // The stream error goes right after the last ad, or at the end of the page
                updateErrors && page.results.none { it is RouteSearchResultErrorUiModel } -> {
                    // For results Summary, Ad, Summary, Ad, Summary, the last ad is at 3, so the
                    // error goes in at 4; with no ad it goes at the end of the list.
                    val insertionIndex = page.results.indexOfLast { it is RouteSearchResultAdUiModel }
                            .takeIf { it != -1 }?.plus(1) ?: page.results.size
                    page.results.toMutableList().apply {
                        add(insertionIndex, RouteSearchResultErrorUiModel(RouteSearchErrorType.StreamError))
                    }.filterNot { it is RouteSearchResultLoadingUiModel || it is RouteSearchResultSpaceUiModel }
                }
                // A page that already shows an error skips the first branch and is handled by the
                // two below.
                !isComplete -> page.results.toMutableList().apply { addAll(createLoadingPlaceholders()) }
                else -> page.results.filterNot { it is RouteSearchResultLoadingUiModel }
            }
            page.copy(results = transformedResults)
        }
        return RouteSearchStateUiModel.Success(state.result.copy(pages = updatedPages))
    }

    // Pairs each itinerary with its first public transport segment and drops itineraries that have
    // none.
    @VisibleForTesting
    fun filterFirstPublicTransportSegment(itineraries: Sequence<Itinerary>): Sequence<Pair<Itinerary, PublicTransportSegment>> = itineraries.mapNotNull {
        val firstSegment = it.itinerarySegments?.firstOrNull { it is PublicTransportSegment } ?: return@mapNotNull null
        return@mapNotNull it to (firstSegment as PublicTransportSegment)
    }

    // Builds the page content and tab model in the background, posts the state, then restarts the
    // summary refresh for this result.
    private fun publishSearchResult(searchResult: RouteSearchResult.Success, isComplete: Boolean = false) {
        launch {
            val pageContent = getPageContentsUseCase(searchResult)
            val searchResultUi = resultTabConverter.convert(searchResult, pageUiConverter.convert(pageContent))
            val searchStateUi = applyCompletionState(RouteSearchStateUiModel.Success(searchResultUi), isComplete = isComplete)
            _searchStateUiLive.postValue(searchStateUi)
            scheduleSummaryNextStopsRefresh(searchStateUi, resetTimer = true, isComplete = isComplete)
        }
    }

    private fun trackTransportModesForTab(successResult: RouteSearchResult.Success, selectedTab: Itineraries.Group.Id) {
        val groupedItineraries = successResult.itinerariesDomain.groupedItineraries
        val group = groupedItineraries.keys.firstOrNull { it.id == selectedTab }

        // A group is tracked once per search, only when it exists in the current result.
        if (group != null && group !in expandedGroups && group in groupedItineraries) {
            routeTracker.trackTransportTabTransportModes(group)
            expandedGroups.add(group)
        }
    }

    // Requests next stops for the first public transport segment of every itinerary in one call,
    // then reads each segment's result and writes the converted text into the matching summary.
    @VisibleForTesting
    suspend fun executeGetSummaryNextStops(
            searchResult: RouteSearchResult.Success,
            searchResultUi: RouteSearchResultUiModel
    ): RouteSearchStateUiModel.Success {
        Timber.d("Chargement des horaires de prochain passage (récapitulatifs)")
        // Real-time data is requested only for immediate departures.
        getItineraryNextStopsUseCase.realTimeEnabled = searchResult.routeSearchData.isImmediateDeparture()

        // Keys are itinerary ids, which the summaries are matched on below.
        val itinerariesByIndex = mutableMapOf<Int, PublicTransportSegment>()
        filterFirstPublicTransportSegment(searchResult.itineraries)
            .map { (itinerary, segment) ->
                itinerariesByIndex[itinerary.id] = segment
                segment
            }
            .toList()
            .also { getItineraryNextStopsUseCase.execute(it) }

        val nextStopsByIndex = itinerariesByIndex
                .mapNotNull { (index, segment) ->
                    getItineraryNextStopsUseCase.getResult(segment)?.let {
                        // The from-name is set on the shared converter just before each
                        // conversion, so each summary uses its own segment's first stop.
                        nextStopsToSummaryTextConverter.setFromName(segment.details?.stopPoints?.firstOrNull()?.name)
                        index to nextStopsToSummaryTextConverter.convertOrNull(it)
                    }
                }
                .toMap()

        val updatedPages = searchResultUi.pages.map { page ->
            page.copy(results = page.results.map {
                when {
                    // An id whose conversion returned null is still a key, so its summary text
                    // becomes null.
                    it is RouteSummaryUiModel && it.itineraryId in nextStopsByIndex -> it.copy(text = nextStopsByIndex[it.itineraryId])
                    else -> it
                }
            })
        }

        val finalResultUi = searchResultUi.copy(pages = updatedPages)
        // Loading ends here rather than when results arrive, so the refreshed times are part of
        // what the loading state waits for.
        searchLoading.emit(false)

        return RouteSearchStateUiModel.Success(finalResultUi)
    }

    // Stops the refresh, resets the completion flag, builds the request from the current filters
    // and time options and maps every emitted result to a screen state.
    @VisibleForTesting
    suspend fun executeSearch(origin: RouteSearchPoint, destination: RouteSearchPoint) {
        Timber.d("Exécution de la RI entre les départ et arrivée suivants :\n > D: %s\n > A: %s", origin, destination)
        searchLoading.emit(true)
        stopNextStopsRefresh()

        val startInstant = timeRepository.now()
        routeTracker.trackSearchExecution()
        searchCompleted.emit(false)

        val filters = routeFiltersRepository.getRouteFilterStates()
        // No chosen time options means an immediate departure.
        val timeOptions = routeTimeOptionsLive.value ?: RouteTimeOptions.ImmediateDeparture
        val wheelchairAccessibility = RouteFiltersRepository.of(filters, RouteFilter.ACCESSIBILITY)
        // The request records whether the user overrode the default filters.
        val userModifiedFilters = routeFiltersStateLive.value is RouteFiltersStateUiModel.OverriddenFilters
        val trackedSearch = RouteSearchData(startingPoint = origin, destinationPoint = destination, timeOptions = timeOptions, avoidUnavoidableSteps = wheelchairAccessibility, userOverrideFilters = userModifiedFilters)

        // use closes the trace when collection ends, fails or is cancelled.
        routeSearchTracer.start().use {
            getRouteSearchResultUseCase(trackedSearch)
                .flowOn(coroutineContextProvider.io)
                .collect { result ->
                    _searchResultLive.postValue(result)
                    when (result) {
                        is RouteSearchResult.Success -> publishSearchResult(result)
                        is RouteSearchResult.Complete -> result.result?.let { publishSearchResult(it, isComplete = true) } ?: refreshSearchStateUi()
                        RouteSearchResult.NoResult -> _searchStateUiLive.postValue(EMPTY_STATE)
                        RouteSearchResult.MissingPosition -> _searchStateUiLive.postValue(MISSING_POSITION_STATE)
                        RouteSearchResult.Failure -> _searchStateUiLive.postValue(OFFLINE_STATE)
                    }
                }
        }
    }

    // What the screen should do after a result is tapped, set once per tap through
    // resultSelectionOutcomeLive.
    sealed class ResultSelectionOutcome {
        data object Error : ResultSelectionOutcome()
        data object NotFound : ResultSelectionOutcome()
        data class OpenRoadmap(val itineraryId: Int) : ResultSelectionOutcome()
        data class OpenVehicleForHire(val vehicleForHireExtras: VehicleForHireExtras) : ResultSelectionOutcome()
        data class OpenMicromobility(
            val extra: MicromobilityInformationExtras,
            val itineraryFlowExtra: MicromobilityOriginFlowExtra.FromItineraryFlow
        ) : ResultSelectionOutcome()
    }

    companion object {
        const val BUNDLE_KEY_DESTINATION_POINT = "destinationPoint"
        const val BUNDLE_KEY_STARTING_POINT = "startingPoint"
        /**
         * Four loading rows are shown while a search runs and appended to pages of an incomplete
         * result.
         */
        private const val LOADING_PLACEHOLDER_COUNT = 4
        /**
         * Delay before a reload runs, also applied when a failed search is retried on
         * reconnection.
         */
        private const val SEARCH_DEBOUNCE_MS = 500L
        private val LOADING_STATE = RouteSearchStateUiModel.Loading(
                RouteSearchResultPageUiModel(null, null, createLoadingPlaceholders())
        )

        internal val EMPTY_STATE = RouteSearchStateUiModel.Empty(
                RouteSearchResultPageUiModel(null, null, listOf(RouteSearchResultErrorUiModel(RouteSearchErrorType.NoResult)))
        )

        internal val OFFLINE_STATE = RouteSearchStateUiModel.Failure(
                RouteSearchResultPageUiModel(null, null, listOf(RouteSearchResultErrorUiModel(RouteSearchErrorType.Offline)))
        )

        internal val MISSING_POSITION_STATE = RouteSearchStateUiModel.Failure(
                RouteSearchResultPageUiModel(null, null, listOf(RouteSearchResultErrorUiModel(RouteSearchErrorType.MissingPosition)))
        )

        /**
         * The flag alternates by position: rows 0 to 3 get true, false, true, false.
         */
        private fun createLoadingPlaceholders() = List(LOADING_PLACEHOLDER_COUNT) { RouteSearchResultLoadingUiModel(it, it % 2 == 0) }
    }
}
