/*
 * Turns the user's bookmarked transit zones into the list of items shown on the favorites
 * schedules screen and publishes that list through LiveData. startUiModelsFlow combines the
 * bookmark flow with the latest map-center position, sorts zones by distance, expands each zone
 * into a header plus its transit rows, and decorates the result with a section, add button or
 * empty state and an optional banner ad. onLocationChanged feeds the shared position flow and
 * resets the list to loaders, and stopUiModelsFlow cancels the collection started by
 * startUiModelsFlow.
 */
package fr.galrotec.feature.schedules.favorite.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.usecases.AccountIsAuthenticatedUseCase
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkStationsFlowUseCase
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.viewmodel.AreaFactory
import fr.galrotec.feature.schedules.home.viewmodel.TransitToUiConverter
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.map.utils.distanceMeters
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.getStopAreaDistanceForTracking
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SchedulesFavoritesViewModel @Inject constructor(
    private val areaFactory: AreaFactory,
    private val bookmarkStationsFlowUseCase: GetBookmarkStationsFlowUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val transitToUiConverter: TransitToUiConverter,
    private val displayAdsUseCase: GetDisplayAdsUseCase,
    private val tracker: SchedulesTracker,
    private val accountIsAuthenticatedUseCase: AccountIsAuthenticatedUseCase
) : ViewModel() {

    private val sectionModel = SchedulesItemUiModel.Section(R.string.schedules_section_nearby)
    private val buttonModel = SchedulesItemUiModel.Button(R.string.schedules_station_btn_add_station)

    /**
     * Placeholder list shown before the first emission and again after every location change, so
     * the screen shows loaders until fresh data arrives.
     */
    private val baseUiModels: List<SchedulesItemUiModel> = listOf(
        sectionModel,
        SchedulesItemUiModel.StopAreaLoader,
        SchedulesItemUiModel.TransitLoader,
        SchedulesItemUiModel.TransitLoader
    )

    /**
     * Holds the running collection so that stopUiModelsFlow can cancel it.
     */
    private var uiModelsJob: Job? = null
    private val uiModelsMutableLive: MutableLiveData<List<SchedulesItemUiModel>> = MutableLiveData(baseUiModels)
    /**
     * Starts at null, and a StateFlow always has a value, so combine emits as soon as bookmarks
     * arrive; while it stays null, zones keep their original order.
     */
    private val mapCenterPositionFlow = MutableStateFlow<Position?>(null)
    private val accountIncentiveMutableLive = SingleLiveEvent<Unit>()

    val accountIncentiveLive: LiveData<Unit> = accountIncentiveMutableLive
    val uiModelsLive: LiveData<List<SchedulesItemUiModel>> = uiModelsMutableLive

    /**
     * A failed ad request gives null, and decorate then adds no ad item.
     */
    private suspend fun loadBannerAd(): SchedulesItemUiModel.BannerAd? {
        val params = GetDisplayAdsUseCase.Params(
            adsSize = GetDisplayAdsUseCase.AdsSize.LARGE,
            marginResId = R.dimen.schedules_ad_margin_horizontal,
            adIdentifier = AdIdentifier.SCHEDULES_HOME_FAVORITES
        )
        return displayAdsUseCase(params)
            .getOrNull()
            ?.let { nativeAdModel ->
                SchedulesItemUiModel.BannerAd(
                    adAdaptiveBannerModel = nativeAdModel,
                    marginTop = R.dimen.schedules_home_ad_margin_top,
                    marginBottom = R.dimen.schedules_home_ad_margin_bottom
                )
            }
    }

    private suspend fun loadEmptyState(): SchedulesItemUiModel.EmptyState {
        val isAuthenticatedDescription = isAccountAuthenticated()
        return SchedulesItemUiModel.EmptyState(
            null,
            isAuthenticatedDescription,
            R.string.schedules_station_btn_add_station
        )
    }

    /**
     * Returns a string resource id rather than a boolean, and a failed authentication check is
     * treated as not logged in.
     */
    private suspend fun isAccountAuthenticated(): Int = if (accountIsAuthenticatedUseCase().getOrDefault(false)) {
        R.string.schedules_station_empty_description
    } else {
        R.string.schedules_station_empty_description_not_logged
    }

    /**
     * Reads whatever list is currently published, which may still be the loader placeholder, so
     * the result can be null.
     */
    private fun getStopAreaDistanceForTracking(stopAreaId: String): String? {
        return uiModelsLive.value.getStopAreaDistanceForTracking(stopAreaId)
    }

    /**
     * The sort is stable and ascending by distance, so zones at 300 m and 120 m come out as 120 m
     * then 300 m.
     */
    private fun List<TransitZone>.sortedByProximity(mapCenterPosition: Position?): List<TransitZone> {
        return if (mapCenterPosition != null) {
            this.sortedBy { transiteZone ->
                val zonePosition = Position(
                    latitude = transiteZone.latitude,
                    longitude = transiteZone.longitude
                )
                zonePosition.distanceMeters(mapCenterPosition)
            }
        } else {
            this
        }
    }

    /**
     * Each zone becomes one header followed by one row per transit, so two zones with 3 and 1
     * transits give 6 items.
     */
    private fun List<TransitZone>.buildUiModels(mapCenterPosition: Position?): List<SchedulesItemUiModel> {
        return buildList {
            this@buildUiModels.forEach { transitZone ->
                add(areaFactory.generateTransitZoneUiModel(transitZone, mapCenterPosition))
                addAll(transitZone.listTransit.map { transit -> transitToUiConverter.convert(transit) })
            }
        }
    }

    /**
     * Posts the incentive event only when the remote flag is on and the user is not authenticated,
     * and skips posting while the event already holds Unit.
     */
    private suspend fun showAccountIncentive() {
        val isAccountIncentiveEnabled =
            FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SCHEDULE_ACCOUNT_INCENTIVE_DIALOG)
        val accountIsAuthenticated = accountIsAuthenticatedUseCase().getOrDefault(false)
        val showBadgeCondition = isAccountIncentiveEnabled && !accountIsAuthenticated
        if (showBadgeCondition && accountIncentiveMutableLive.value != Unit)
            accountIncentiveMutableLive.postValue(Unit)
    }

    // Wraps the favorites with section and add button (or shows the empty state), then appends the banner ad if any.
    private suspend fun List<SchedulesItemUiModel>.decorate(): List<SchedulesItemUiModel> {
        return buildList {
            // With 4 favorite items, this gives section, the 4 items and the button (6 items), and
            // 7 once an ad is added. With no favorites, the list holds only the empty state plus
            // any ad, and the account incentive is not requested.
            val loadEmptyState = if (this@decorate.isNotEmpty()) {
                showAccountIncentive()
                val list = listOf(sectionModel) + this@decorate + buttonModel
                list
            } else {
                val emptyState = loadEmptyState()
                listOf(emptyState)
            }
            val loadBannerAd = loadBannerAd()
            val listMutable = loadEmptyState.toMutableList()
            loadBannerAd?.let { listMutable.add(it) }
            addAll(listMutable)
        }
    }

    fun onLocationChanged(position: Position) {
        // An identical position is ignored so the list is not needlessly reset to loaders. This
        // sets LiveData.value directly, so it must be called on the main thread.
        if (mapCenterPositionFlow.value == position) return
        // The reset happens before the new position is pushed, so the combine emission it triggers
        // replaces the loaders.
        uiModelsMutableLive.value = baseUiModels
        mapCenterPositionFlow.value = position
    }

    fun startUiModelsFlow() {
        val dataFlow = bookmarkStationsFlowUseCase()
            .flowOn(coroutineContextProvider.io)

        // The flowOn for the default context covers sorting, building and decorating. The last
        // flowOn applies to onEach, so the LiveData value is set in the UI context. The collection
        // is tied to viewModelScope and ends at the latest when the ViewModel is cleared.
        uiModelsJob = combine(
            dataFlow,
            mapCenterPositionFlow
        ) { listTransitZones, mapCenterPosition ->
            listTransitZones.sortedByProximity(mapCenterPosition) to mapCenterPosition
        }.map { (listTransitZones, mapCenterPosition) ->
            listTransitZones.buildUiModels(mapCenterPosition)
        }.map { uiModels ->
            uiModels.decorate()
        }.flowOn(coroutineContextProvider.default)
            .onEach { value: List<SchedulesItemUiModel> ->
                uiModelsMutableLive.value = value
            }
            .flowOn(coroutineContextProvider.UI)
            .launchIn(viewModelScope)
    }

    /**
     * After cancelling, the last published list and the last position stay in place for a later
     * restart.
     */
    fun stopUiModelsFlow() {
        uiModelsJob?.cancel()
    }

    fun trackTransitFavoriteClick(stopAreaId: String) {
        // Runs off the UI context, and the distance passed to the tracker may be null when the
        // stop area is not found in the current list.
        viewModelScope.launch(coroutineContextProvider.default) {
            val distance = getStopAreaDistanceForTracking(stopAreaId)
            tracker.trackTransitFavoriteClick(distance)
        }
    }
}
