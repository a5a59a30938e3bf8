/*
 * Backs the detail screen for one stop and direction of a line. It loads the stop details into the
 * map camera, header and favorite LiveData. It keeps a polling pipeline that refetches next
 * departures on a remote-configured interval and merges them with the ad banner and terminus state
 * into the item list and the traffic card. `loadTransitData` fills the line, terminus and ad state
 * flows that the pipeline and `onDisruptionClick` read. Retry, network-change and time-option
 * calls rebuild or cancel `loadNextStopsJob`, so only the newest pipeline writes to the list.
 */
package fr.galrotec.feature.transit.details.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.geospatial.models.TransitDetails
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.traffic.models.LineTrafficSituation
import fr.galrotec.domain.traffic.models.TrafficDetailedSituation
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.domain.transit.models.RequestMode
import fr.galrotec.domain.transit.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.domain.transit.usecases.GetNextStopsViewUseCase
import fr.galrotec.domain.transit.usecases.GetTransitDetailsUseCase
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.converters.NextStopsToTransitItemUiModelMapper
import fr.galrotec.feature.transit.converters.toTrafficSituationUiModel
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptions
import fr.galrotec.feature.transit.details.ui.model.TransitUiModel
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationSource
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.converters.LineIconConverter
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.daysBetween
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.extension.transportIcon
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Public entry points are called from the UI thread. `loadTransitData` switches to the IO context,
 * which is why `loadTransit` publishes with `postValue`.
 */
@HiltViewModel
class TransitDetailsViewModel @Inject constructor(
    private val app: Application,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getTransitDetailsUseCase: GetTransitDetailsUseCase,
    private val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
    private val cameraUpdateProxyFactory: CameraUpdateProxyFactory,
    private val nextStopsRemoteConfigRepository: NextStopsRemoteConfigRepository,
    internal val getNextStopsViewUseCase: GetNextStopsViewUseCase,
    private val nextStopsToTransitItemUiModelMapper: NextStopsToTransitItemUiModelMapper,
    private val tracker: TransitTracker,
    private val timeRepository: TimeRepository,
    private val addBookmarkStationUseCase: AddBookmarkStationUseCase,
    private val removeBookmarkStationUseCase: RemoveBookmarkStationUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val schedulesAccountAttributeUseCase: SchedulesAccountAttributeUseCase,
    private val lineIconConverter: LineIconConverter,
) : ViewModel() {

    /**
     * The flow has no replay and no extra buffer. An event emitted while nothing collects is
     * dropped, and with a collector `emit` suspends until it is delivered.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent = _uiEvent.asSharedFlow()

    // LiveData liés à la gestion de l'UI
    private val _cameraUpdateLive = MutableLiveData<IsCameraUpdate>()
    private val _headerUiModelLive = MutableLiveData<TransitUiModel.Header>()
    /**
     * Starts with the "leave now" label, so the time-options control has text before any option is
     * chosen.
     */
    private val _timeOptionsUiModelLive = MutableLiveData(
        TransitUiModel.TimeOptions(app.getString(R.string.transit_time_options_leave_now_label))
    )
    private val _isFavoriteLive = MutableLiveData<Boolean>()
    private val _nextStopUiModelsLive = MutableLiveData<List<TransitItemUiModel>>()
    private val _trafficSituationLive = MutableLiveData<TrafficSituationCardUiModel?>()

    // Flux nécessaires au calcul de la liste des items, c'est pour ça que l'on est obligé
    // d'utiliser des flows
    private val terminusStateFlow = MutableStateFlow<TransitItemUiModel.TerminusState?>(null)
    /**
     * Set when a details load succeeds and cleared when it fails; `onDisruptionClick` needs it to
     * be non-null.
     */
    private val lineStateFlow = MutableStateFlow<Line?>(null)
    /**
     * Rewritten by every output of the polling pipeline, and null when the last fetch failed or
     * had no traffic situation.
     */
    private val disruptionStateFlow = MutableStateFlow<TrafficDetailedSituation?>(null)

    // La dernière instance de `TransitDetails` chargée et affichée
    private var transitDetails: TransitDetails? = null

    // Le job qui charge la liste des prochains arrêts, gardé en mémoire pour pouvoir l'annuler.
    @VisibleForTesting
    var loadNextStopsJob: Job? = null
        /**
         * Holds the single active polling pipeline; cancelling it stops both refetching and list
         * updates.
         */
        private set

    @VisibleForTesting
    var transitStartDate: Calendar = timeRepository.now()
        /**
         * Defaults to the construction time and is replaced only by
         * `loadTransitDataForTimeOptions`.
         */
        private set

    /**
     * Stays 0 until a time option is chosen, then holds the day difference between the chosen
     * start and now.
     */
    var plusDaysFromToday = 0
        private set

    // Permet de s'assurer que le screen_view ne soit réalisé qu'une seule fois
    private var screenTracked = false

    val cameraUpdateLive: LiveData<IsCameraUpdate> = _cameraUpdateLive
    val headerUiModelLive: LiveData<TransitUiModel.Header> = _headerUiModelLive
    val nextStopUiModelsLive: LiveData<List<TransitItemUiModel>> = _nextStopUiModelsLive
    val timeOptionsUiModelLive: LiveData<TransitUiModel.TimeOptions> = _timeOptionsUiModelLive
    val trafficSituationLive: LiveData<TrafficSituationCardUiModel?> = _trafficSituationLive
    val isFavoriteLive: LiveData<Boolean> = _isFavoriteLive

    /**
     * Cold and endless: each collection emits at once, then waits the configured number of seconds
     * (for example 30 becomes 30000 ms). The delay is re-read every loop, so a new config value
     * applies from the next cycle.
     */
    private val timeFlow = flow {
        while (true) {
            emit(true)
            delay(TimeUnit.SECONDS.toMillis(nextStopsRemoteConfigRepository.getNextStopRefreshTime()))
        }
    }

    // Items d'erreur du prochain arrêt

    private val offlineItem = TransitItemUiModel.EmptyState(
        titleResId = R.string.transit_next_stop_offline_title,
        descriptionResId = R.string.transit_next_stop_offline_message,
        buttonResId = R.string.common_retry
    )

    /**
     * Shown when the departures fetch fails or maps to an empty list.
     */
    private val emptyResultItem = TransitItemUiModel.EmptyState(
        titleResId = R.string.transit_next_stop_error_title,
        descriptionResId = R.string.transit_next_stop_error_message,
        buttonResId = R.string.common_retry
    )

    /**
     * Appended after every non-empty departures list to offer the next day's departures.
     */
    private val nextDayBtnItem = TransitItemUiModel.Button(
        buttonResId = R.string.transit_stop_point_next_day_departures,
    )

    /**
     * Three placeholders for retry and reconnection.
     */
    private val loadingItemList = List(3) {
        TransitItemUiModel.TransitLoader
    }

    /**
     * Six placeholders while a time option reloads the list.
     */
    private val filledLoadingItemList = List(6) {
        TransitItemUiModel.TransitLoader
    }

    // Bannière pub du prochain arrêt en fonction du mode
    private val adFlow = MutableStateFlow<AdAdaptiveBannerModel?>(null)

    // Insère la pub avant la première section de la liste, ou à la fin s'il n'y a pas de section
    private fun addBannerAd(
        transitUiModels: List<TransitItemUiModel>,
        adUiModel: AdAdaptiveBannerModel?,
    ): List<TransitItemUiModel> {
        // An empty list or a missing ad returns the input list itself, not a copy.
        if (transitUiModels.isEmpty() || adUiModel == null) {
            return transitUiModels
        }

        // Pas de pub si la liste commence par une section
        val mutableModels = transitUiModels.toMutableList()

        // Placement rule: with no section the ad goes last, with a first section at index 2 it
        // goes at index 2, and with a section at index 0 no ad is added (-1).
        val firstSectionIndex = mutableModels.indexOfFirst { it is TransitItemUiModel.Section }
        val adIndex = when {
            firstSectionIndex == -1 -> mutableModels.size
            firstSectionIndex > 0 -> firstSectionIndex
            else -> -1
        }

        if (adIndex != -1) {
            // The bottom margin is half-size when the ad sits before a section and uses the list
            // top margin when it is last; the top margin is the same in both cases.
            val topStubId = if (firstSectionIndex != -1) {
                R.dimen.transit_ad_margin_half
            } else {
                R.dimen.transit_list_ad_margin_top
            }
            mutableModels.add(
                index = adIndex,
                element = TransitItemUiModel.BannerAd(
                    adAdaptiveBannerModel = adUiModel,
                    marginTop = R.dimen.transit_list_ad_margin_top,
                    marginBottom = topStubId
                )
            )
        }
        // Returns a read-only copy of the edited list.
        return mutableModels.toList()
    }

    // Génération des accessibilityContentDescription pour chaque direction
    private fun buildContentDescription(transitDetails: TransitDetails): CharSequence {
        // Fills the direction template with the mode's enum name, the line code and the
        // direction's accessibility name, in that order.
        return app.getString(
            R.string.next_stops_accessibility_direction,
            transitDetails.transit.line.mode.name,
            transitDetails.transit.line.lineCode,
            transitDetails.transit.directionNameLabels.accessibilityName
        )
    }

    // Récupération de la bannière pub en fonction du mode
    private suspend fun getBannerAdUiModelForLineMode(
        mode: BusinessMode
    ): AdAdaptiveBannerModel? {
        // Medium-size banner with the horizontal ad margin; only the identifier depends on the
        // mode.
        val adParams = GetDisplayAdsUseCase.Params(
            adsSize = GetDisplayAdsUseCase.AdsSize.MEDIUM,
            marginResId = R.dimen.transit_ad_margin_horizontal,
            adIdentifier = when (mode) {
                // The `when` is an expression without `else`, so a new `BusinessMode` constant
                // fails compilation here until it is mapped.
                BusinessMode.BUS -> AdIdentifier.SCHEDULES_TRANSIT_BUS
                BusinessMode.NOCTILIEN -> AdIdentifier.SCHEDULES_TRANSIT_NOCTILIEN
                BusinessMode.CABLE -> AdIdentifier.SCHEDULES_TRANSIT_CABLE
                BusinessMode.METRO -> AdIdentifier.SCHEDULES_TRANSIT_SUBWAY
                BusinessMode.RER -> AdIdentifier.SCHEDULES_TRANSIT_TRAIN
                BusinessMode.TRAM -> AdIdentifier.SCHEDULES_TRANSIT_TRAMWAY
                // Transilien and TER share one ad identifier.
                BusinessMode.TRANSILIEN, BusinessMode.TER -> AdIdentifier.SCHEDULES_TRANSIT_TRANSILIEN
            }
        )

        // A failed ad lookup becomes null, which `addBannerAd` treats as no banner.
        return getDisplayAdsUseCase(adParams).getOrNull()
    }

    // Récupération du TerminusState à afficher en fonction du mode
    private fun getTerminusState(line: Line): TransitItemUiModel.TerminusState {
        // Exhaustive like the ad mapping, so new modes must be added here too.
        return when (line.mode) {

            // Bus and Noctilien share the bus texts.
            BusinessMode.BUS,
            BusinessMode.NOCTILIEN -> TransitItemUiModel.TerminusState(
                titleResId = R.string.transit_bus_terminus_title,
                descriptionResId = R.string.transit_bus_terminus_description
            )

            BusinessMode.CABLE -> TransitItemUiModel.TerminusState(
                titleResId = R.string.transit_cable_terminus_title,
                descriptionResId = R.string.transit_cable_terminus_description
            )

            // All rail-type modes share the train texts.
            BusinessMode.METRO,
            BusinessMode.RER,
            BusinessMode.TRAM,
            BusinessMode.TRANSILIEN,
            BusinessMode.TER -> TransitItemUiModel.TerminusState(
                titleResId = R.string.transit_train_terminus_title,
                descriptionResId = R.string.transit_train_terminus_description
            )
        }
    }

    // Chargement des informations de favoris
    private fun loadFavoriteInfo(transitId: String) {
        // Runs on the scope's main dispatcher even when called from the IO coroutine, which makes
        // the direct `.value` write legal.
        viewModelScope.launch {
            val isFavorite = checkBookmarkStationUseCase(transitId)
                .getOrDefault(false)
            // A failed check shows the stop as not a favorite.
            _isFavoriteLive.value = isFavorite
        }
    }

    // Chargement du prochain arrêt
    internal fun loadNextStops(
        transitId: String,
        date: Instant? = null,
        requestMode: RequestMode = RequestMode.NEXT,
    ) {
        // Without this cancel, two pipelines would keep polling and overwrite each other's lists.
        loadNextStopsJob?.cancel()
        // `combine` waits for one value from each source; `adFlow` and `terminusStateFlow` already
        // hold null, so the first fetch triggers the first output. A later ad or terminus value
        // rebuilds the list from the last fetched departures without refetching.
        loadNextStopsJob = combine(
            timeFlow
                .filter { it }
                .map { getNextStopsViewUseCase(GetNextStopsViewUseCase.Params(transitId, date, requestMode)).getOrNull() }
                .flowOn(coroutineContextProvider.io),
            adFlow,
            terminusStateFlow
        ) { nextStopsState, adUiModel, terminusState ->
            // Mémorise la perturbation courante pour le clic sur la carte trafic
            val trafficDetailedSituation = nextStopsState?.trafficSituation
            // Stores the situation the traffic card shows, so a click opens the disruption
            // currently displayed.
            disruptionStateFlow.value = trafficDetailedSituation

            // A terminus replaces the whole list, even though departures are still fetched on each
            // tick.
            val itemList = if (terminusState != null) {
                listOf(terminusState)
            } else {
                // Null when the fetch failed, since `getOrNull` turned the failure into null.
                val transitItemList = nextStopsState?.let {
                    val updatedList = nextStopsToTransitItemUiModelMapper.map(it.nextStops)
                    addBannerAd(updatedList, adUiModel)
                }

                // A failed fetch or an empty mapped list (where `addBannerAd` adds no ad) both
                // show the error item with retry.
                if (transitItemList.isNullOrEmpty()) {
                    listOf(emptyResultItem)
                } else {
                    // Ajout du button J + 1
                    transitItemList + nextDayBtnItem
                }
            }

            // No situation clears the traffic card, because null is published.
            val trafficSituationUiModel = trafficDetailedSituation?.let {
                it.toTrafficSituationUiModel()
            }

            itemList to trafficSituationUiModel
        }
            .flowOn(coroutineContextProvider.default)
            .onEach { (itemList, trafficSituationCardUiModel) ->
                _nextStopUiModelsLive.value = itemList
                // Runs on the UI context set by the next `flowOn`, as `LiveData.value` must be set
                // on the main thread.
                _trafficSituationLive.value = trafficSituationCardUiModel
            }
            .flowOn(coroutineContextProvider.ui)
            .launchIn(viewModelScope)
    }

    // Chargement des détails de l'arrêt
    private suspend fun loadTransit(transitId: String) {
        // Runs on the IO context, so every LiveData here is updated with `postValue`.
        getTransitDetailsUseCase(transitId)
            .onSuccess { result ->
                transitDetails = result
                lineStateFlow.value = result.transit.line

                // Mise à jour le camera update
                _cameraUpdateLive.postValue(toCameraUpdate(result.transit))

                // Mise à jour le header UiModel
                _headerUiModelLive.postValue(toHeaderUiModel(result))

                // Affichage du terminusState si l'arrêt est un terminus
                if (result.transit.isLineEnd) {
                    // Shows the terminus at once and also pushes it into the pipeline, so later
                    // ticks keep showing the terminus instead of departures.
                    val state = getTerminusState(result.transit.line)
                    _nextStopUiModelsLive.postValue(listOf(state))
                    terminusStateFlow.emit(state)

                }

                // Mise à jour de la bannière pub
                adFlow.emit(getBannerAdUiModelForLineMode(result.transit.line.mode))

                // Envoi du screen_view
                trackTransitScreen(
                    lineId = result.transit.line.lineId,
                    lineMode = result.transit.line.mode,
                    stopPointId = result.transit.transitId,
                    stopPointName = result.transit.directionNameLabels.displayName
                )
            }
            .onFailure {
                // Clearing the line makes disruption clicks do nothing until a load succeeds.
                lineStateFlow.value = null
            }
    }

    // Logique de tracking
    private fun toBookmarkTrackingData(transitDetails: TransitDetails?) =
        TransitBookmarkTrackingData(
            lineId = transitDetails?.transit?.line?.lineId.orEmpty(),
            lineMode = transitDetails?.transit?.line?.mode ?: BusinessMode.METRO,
            transitId = transitDetails?.transit?.transitId.orEmpty(),
            direction = transitDetails?.transit?.directionNameLabels?.displayName.orEmpty(),
        )

    /**
     * Centers the map on the stop at zoom 17 on Google's scale, converted through `ZoomLevel`.
     */
    private fun toCameraUpdate(transit: Transit): IsCameraUpdate {
        val latLng = LatLng(transit.latitude, transit.longitude)
        return cameraUpdateProxyFactory.newLatLngZoom(latLng, ZoomLevel.fromGoogleScale(17f))
    }

    /**
     * Time options are disabled for a line end, matching the terminus-only list.
     */
    private fun toHeaderUiModel(transitDetails: TransitDetails): TransitUiModel.Header {
        return TransitUiModel.Header(
            titleDisplayName = transitDetails.transitZoneLabels.displayName,
            titleAccessibilityName = transitDetails.transitZoneLabels.accessibilityName,
            subtitle = SpannedString(SpannableStringBuilder().apply {
                // Subtitle order: mode icon, 2 dp space, line icon, 4 dp space, direction name;
                // both icons are scaled by `TRANSPORT_ICON_RATIO`.
                transportIcon(
                    drawable = lineIconConverter.getLineModeIcon(transitDetails.transit.line),
                    context = app,
                    scale = TRANSPORT_ICON_RATIO,
                )

                space(2.dpToPx)

                transportIcon(
                    drawable = lineIconConverter.getLineIcon(transitDetails.transit.line),
                    context = app,
                    scale = TRANSPORT_ICON_RATIO,
                )

                space(4.dpToPx)

                append(transitDetails.transit.directionNameLabels.displayName)
            }),
            subtitleContentDescription = buildContentDescription(transitDetails),
            timeOptionsEnabled = !transitDetails.transit.isLineEnd
        )
    }

    // Envoi du screen_view de l'arrêt, une seule fois
    private fun trackTransitScreen(
        lineId: String,
        lineMode: BusinessMode,
        stopPointId: String,
        stopPointName: String,
    ) {
        // Only the first successful load sends the screen view; retries and reloads on this
        // instance do not.
        if (!screenTracked) {
            screenTracked = true
            tracker.trackTransitScreen(lineId, lineMode, stopPointId, stopPointName)
        }
    }

    // Logique lié au favoris
    fun addToFavorites(
        transitId: String,
        onAdded: (TransitBookmarkTrackingData) -> Unit
    ) {
        viewModelScope.launch {
            // On failure neither the account attribute use case nor the callback runs.
            addBookmarkStationUseCase(transitId).onSuccess {
                schedulesAccountAttributeUseCase()
                // Runs only once the bookmark is added, and reports the last loaded details.
                // Before any load it gets empty strings and METRO.
                onAdded(toBookmarkTrackingData(transitDetails))
            }
        }
    }

    fun removeFromFavorites(
        transitId: String,
        onDeleted: () -> Unit
    ) {
        viewModelScope.launch {
            // Same success-only order as adding: the account attribute use case first, then the
            // callback; on failure the callback is not called.
            removeBookmarkStationUseCase(transitId).onSuccess {
                schedulesAccountAttributeUseCase()
                onDeleted()
            }
        }
    }

    /**
     * Carries the line, mode, stop and direction for the caller's bookmark tracking.
     */
    data class TransitBookmarkTrackingData(
        val lineId: String,
        val lineMode: BusinessMode,
        val transitId: String,
        val direction: String,
    )

    fun loadTransitData(
        transitId: String,
    ) {
        /**
         * The steps run in order: details (including the ad lookup), then the favorite check,
         * which starts its own coroutine and is not awaited. The station-details event is sent on
         * every call, unlike the one-time screen view.
         */
        viewModelScope.launch(coroutineContextProvider.io) {
            loadTransit(transitId)
            loadFavoriteInfo(transitId)
            tracker.trackStationDetailsScreen()
        }
    }

    @VisibleForTesting
    fun loadTransitNextStops(
        transitId: String,
    ) {
        // Called on the main thread, where the network-loss path cancels the polling job, so the
        // new job is in place before any later cancel.
        loadNextStops(transitId)
    }

    fun loadTransitDataForTimeOptions(
        transitTimeOptions: TransitTimeOptions,
        transitId: String,
    ) {
        // Shows the larger placeholder list before the reload for the chosen time.
        _nextStopUiModelsLive.value = filledLoadingItemList
        // The option is resolved against the current time, and `plusDaysFromToday` is measured
        // from a second `now()` call.
        transitStartDate = transitTimeOptions.toCalendar(timeRepository.now())
        plusDaysFromToday = transitStartDate.daysBetween(timeRepository.now())

        LoadNextStopsCoroutine(transitTimeOptions, this@TransitDetailsViewModel, transitId).run()
    }

    /**
     * Emits only when both a line and a disruption are stored; otherwise the click is ignored.
     */
    fun onDisruptionClick() {
        viewModelScope.launch {
            val line = lineStateFlow.value ?: return@launch
            val disruption = disruptionStateFlow.value ?: return@launch
            val lineDisruption = listOf(
                LineTrafficSituation(line, disruption)
            )
            val disruptions = TrafficSituationData.Disruptions(
                disruptions = lineDisruption,
                situationSource = TrafficSituationSource.Transit
            )
            _uiEvent.emit(UiEvent.NavigateToPerturbationDetails(disruptions))
        }
    }

    /**
     * A null option means current departures; a non-null one reloads for that time.
     */
    private fun loadNextStopsFor(state: TransitTimeOptions?, transitId: String) {
        if (state != null) {
            loadTransitDataForTimeOptions(state, transitId)
        } else {
            loadTransitNextStops(transitId)
        }
    }

    fun onRetryButtonClicked(
        isNetworkConnected: Boolean,
        transitId: String,
        state: TransitTimeOptions? = null,
    ) {
        // Reloads the details as well, which re-emits the terminus and ad state into the new
        // pipeline.
        if (isNetworkConnected) {
            _nextStopUiModelsLive.value = loadingItemList
            loadTransitData(transitId)
            // The departures are reloaded with the time option still selected, if any.
            loadNextStopsFor(state, transitId)
        } else {
            // Offline retry: shows the loader, stops polling, then after 500 ms clears the traffic
            // card and shows the offline item with retry.
            _nextStopUiModelsLive.value = loadingItemList
            loadNextStopsJob?.cancel()
            viewModelScope.launch {
                delay(500)
                _trafficSituationLive.value = null
                _nextStopUiModelsLive.value = listOf(offlineItem)
            }
        }
    }

    fun onNetworkConnectionStatusChanged(
        isNetworkConnected: Boolean,
        state: TransitTimeOptions?,
        transitId: String,
    ) {
        // On reconnection, polling restarts with the selected option if one is given.
        if (isNetworkConnected) {
            _nextStopUiModelsLive.value = loadingItemList
            loadNextStopsFor(state, transitId)
        } else {
            // On disconnection, polling stops and the offline state shows at once, without the
            // retry path's 500 ms loader.
            loadNextStopsJob?.cancel()
            _trafficSituationLive.value = null
            _nextStopUiModelsLive.value = listOf(offlineItem)
        }
    }

    /**
     * The job reference is kept, so calling this again or cancelling later has no further effect.
     */
    fun cancelNextStopJob() {
        loadNextStopsJob?.cancel()
    }

    /**
     * One-shot navigation events sent through `uiEvent`.
     */
    interface UiEvent {
        data class NavigateToPerturbationDetails(val data: TrafficSituationData) : UiEvent
    }

    companion object {

        /**
         * Scale applied to both header icons.
         */
        const val TRANSPORT_ICON_RATIO = 0.8f
    }
}
