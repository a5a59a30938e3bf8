package fr.galrotec.feature.aroundme.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.feature.aroundme.model.AutocompletionSuggestionNavExtras
import fr.galrotec.feature.aroundme.ui.address.AroundMeAddressScreen
import fr.galrotec.feature.aroundme.ui.address.AroundMeLegacyAddressScreen
import fr.galrotec.feature.aroundme.ui.commercial.AroundMeCommercialScreen
import fr.galrotec.feature.aroundme.ui.commercial.AroundMeLegacyCommercialScreen
import fr.galrotec.feature.aroundme.ui.commercial.photos.PhotoFullScreenHorizontalPager
import fr.galrotec.feature.aroundme.ui.dockingstation.AroundMeDockingStationScreen
import fr.galrotec.feature.aroundme.ui.dockingstation.AroundMeLegacyDockingStationScreen
import fr.galrotec.feature.aroundme.ui.home.AroundMeHomeScreen
import fr.galrotec.feature.aroundme.ui.home.AroundMeLegacyHomeScreen
import fr.galrotec.feature.aroundme.ui.micromobility.AroundMeLegacyMicromobilityScreen
import fr.galrotec.feature.aroundme.ui.micromobility.AroundMeMicromobilityScreen
import fr.galrotec.feature.aroundme.ui.results.AroundMeResultsPoiScreen
import fr.galrotec.feature.aroundme.ui.results.AroundMeThematicTransportScreen
import fr.galrotec.feature.aroundme.ui.search.AroundMeSearchScreen
import fr.galrotec.feature.aroundme.ui.station.AroundMeBusStationScreen
import fr.galrotec.feature.aroundme.ui.station.AroundMeLegacyBusStationScreen
import fr.galrotec.feature.aroundme.ui.station.AroundMeLegacyRailStationScreen
import fr.galrotec.feature.aroundme.ui.station.AroundMeRailStationScreen
import fr.galrotec.feature.transit.bookmarks.model.TransitBookmark
import fr.galrotec.feature.transit.bookmarks.ui.TransitBookmarkScreen
import fr.galrotec.feature.transit.details.ui.TransitDetailsScreen
import fr.galrotec.feature.transit.details.ui.TransitTimeOptionsScreen
import fr.galrotec.feature.transit.details.ui.model.TransitDetailsParams
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionParams
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationDetails
import fr.galrotec.feature.transit.trafficsituation.ui.TrafficSituationDetailsScreen
import fr.galrotec.feature.transit.zone.ui.TransitZoneScreen
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneParams
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.navigation.Intents

/**
 * The around-me destinations shown over the map: home (menu or thematic filters), place search,
 * the detail cards of a rail or bus station, an address, a docking station, a shared vehicle, a
 * business and its photos, the POI results of a category, and transit's screens for a line at a
 * stop (next departures, time options, bookmark, traffic) or a stop area. With the ADM_POI flag the current
 * screens are shown, else their legacy twins, as the host fragment does.
 *
 * @param onPoisChangeConfig sets the map's POI layer; the flag says whether Home restores it later
 * @param zoomOnLevel zooms the map around its current centre
 * @param focusPoi moves the camera to a position and selects a POI, each when given
 * @param onBusinessSelectionUpdated selects a business POI by its id
 * @param deselectPoi clears the map selection
 * @param onMicromobilityAuthenticationRequested starts the account check before a vehicle unlock
 * @param searchQuery a query given by the caller: the search opens with it
 * @param cameraBounds the visible map bounds, which the search favours
 * @param onBackAction registers the top bar's back (search on Home) action of the current screen
 * @param onCloseAction registers the top bar's close action of the current screen
 */
@Composable
internal fun AroundMeNavigationGraph(
    navController: NavHostController,
    onPoisChangeConfig: (MapPoisConfig, Boolean) -> Unit,
    zoomOnLevel: (ZoomLevel) -> Unit,
    focusPoi: (LatLng?, MapPoiIdentifier?) -> Unit,
    onBusinessSelectionUpdated: (String) -> Unit,
    deselectPoi: () -> Unit,
    onMicromobilityAuthenticationRequested: () -> Unit,
    searchQuery: String?,
    cameraBounds: LatLngBounds?,
    onBackAction: ((() -> Unit)?) -> Unit,
    onCloseAction: ((() -> Unit)?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val activity = LocalActivity.current
    val isCurrent = FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.ADM_POI)
    val actions = AroundMeGraphActions(
        navController, activity, focusPoi, deselectPoi, onPoisChangeConfig,
    )
    NavHost(
        navController = navController,
        startDestination = AroundMeScreen.Home,
        modifier = modifier,
    ) {
        addHome(isCurrent, actions, zoomOnLevel, onMicromobilityAuthenticationRequested, onBackAction, onCloseAction)
        addSearch(actions, cameraBounds, onBackAction)
        addStations(isCurrent, actions)
        addPlaces(isCurrent, actions, onBusinessSelectionUpdated, onMicromobilityAuthenticationRequested)
        addResults(actions, zoomOnLevel, onMicromobilityAuthenticationRequested, onBackAction)
        addTransit(actions)
    }
    // A query from the caller (another screen's search box, a link) opens the search with it.
    // A recreated screen keeps its restored back stack, so an already opened query is not pushed again.
    val openedQuery = rememberSaveable { mutableStateOf<String?>(null) }
    LaunchedEffect(searchQuery) {
        if (searchQuery != openedQuery.value) {
            searchQuery?.let { navController.navigate(AroundMeScreen.Search(searchQuery = it)) }
        }
        openedQuery.value = searchQuery
    }
}

/**
 * What the destinations do outside their own screen: moves in the graph, the map and other
 * activities.
 */
private class AroundMeGraphActions(
    val navController: NavHostController,
    val activity: Activity?,
    val focusPoi: (LatLng?, MapPoiIdentifier?) -> Unit,
    val deselectPoi: () -> Unit,
    val onPoisChangeConfig: (MapPoisConfig, Boolean) -> Unit,
) {
    fun home() {
        navController.navigate(AroundMeScreen.Home) {
            popUpTo(navController.graph.startDestinationId)
            launchSingleTop = true
        }
    }

    fun search(query: String? = null, isFromPoi: Boolean = false) {
        navController.navigate(AroundMeScreen.Search(searchQuery = query, isFromPoi = isFromPoi))
    }

    fun back() {
        if (!navController.popBackStack()) activity?.finish()
    }

    fun close() {
        deselectPoi()
        home()
    }

    /** The route planner opens on the journeys tab (library/navigation reaches it by action), towards the point. */
    fun itinerary(point: RouteSearchPoint) {
        activity?.let { it.startActivity(Intents.openJourneys(it).putExtra("extra_destination_point", point)) }
    }

    /** A line's next departures at a stop (the transit's id names both). */
    fun transit(transitId: String, @Suppress("UNUSED_PARAMETER") poiId: String) {
        navController.navigate(TransitDetailsParams(transitId))
    }

    fun transitBookmark(transitId: String) {
        navController.navigate(TransitBookmark(transitId))
    }

    fun web(url: String) {
        activity?.loadCustomTab(url)
    }

    fun call(phone: String) {
        activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    fun commercial(id: String, query: String?) {
        navController.navigate(AroundMeScreen.Commercial(AroundMeScreen.PoiData(id, query)))
    }

    fun results(query: String, identifier: String) {
        navController.navigate(AroundMeScreen.ResultsPoiScreen(AroundMeScreen.ResultsPoiScreen.Data(query, identifier)))
    }

    fun photos(photos: List<String>, index: Int) {
        navController.navigate(AroundMeScreen.PhotoFullScreen(photos, index))
    }

    /**
     * A chosen suggestion: the map shows its filters and moves to it, then its card opens.
     */
    fun suggestion(extras: AutocompletionSuggestionNavExtras) {
        extras.filters?.let { onPoisChangeConfig(it, false) }
        focusPoi(extras.coordinates, extras.poiId)
        when (val destination = extras.destinationRoute) {
            is TransitZoneParams -> navController.navigate(destination)
            is AroundMeScreen -> navController.navigate(destination)
            else -> home()
        }
    }
}

private fun NavGraphBuilder.addHome(
    isCurrent: Boolean,
    actions: AroundMeGraphActions,
    zoomOnLevel: (ZoomLevel) -> Unit,
    onMicromobilityAuthenticationRequested: () -> Unit,
    onBackAction: ((() -> Unit)?) -> Unit,
    onCloseAction: ((() -> Unit)?) -> Unit,
) = composable<AroundMeScreen.Home> {
    // On Home the top bar's search field opens the search and its close button leaves around me.
    LaunchedEffect(Unit) {
        onBackAction { actions.search() }
        onCloseAction { actions.activity?.onBackPressed() }
    }
    if (isCurrent) {
        AroundMeHomeScreen(
            navigateToScanUnlock = onMicromobilityAuthenticationRequested,
            onSearchClicked = { actions.search() },
            onCloseClicked = { actions.activity?.onBackPressed() },
            onThematicClicked = { id, name -> actions.results(name, id) },
            onBrandClicked = { id, name -> actions.results(name, id) },
            onThematicTransportClicked = { actions.navController.navigate(AroundMeScreen.ThematicTransportScreen) },
            onZoomLevelChanged = { zoomLevel -> zoomLevel?.let(zoomOnLevel) },
        )
    } else {
        AroundMeLegacyHomeScreen(
            navigateToScanUnlock = onMicromobilityAuthenticationRequested,
            onSearchClick = { actions.search() },
            setOnSearchClick = { onBackAction(it) },
            onFilterChanged = actions.onPoisChangeConfig,
            onZoomLevelChanged = zoomOnLevel,
        )
    }
}

private fun NavGraphBuilder.addSearch(
    actions: AroundMeGraphActions,
    cameraBounds: LatLngBounds?,
    onBackAction: ((() -> Unit)?) -> Unit,
) = composable<AroundMeScreen.Search> { entry ->
    val search = entry.toRoute<AroundMeScreen.Search>()
    LaunchedEffect(Unit) { onBackAction { actions.back() } }
    AroundMeSearchScreen(
        isActive = true,
        initialSearchText = search.searchQuery,
        boundingBox = cameraBounds,
        navigateToEmptyBookmark = { extras ->
            actions.activity?.let { it.startActivity(Intents.openBookmark(it, extras)) }
        },
        navigateToSuggestionDetails = actions::suggestion,
    )
}

private fun NavGraphBuilder.addStations(isCurrent: Boolean, actions: AroundMeGraphActions) {
    composable<AroundMeScreen.RailStation> {
        if (isCurrent) {
            AroundMeRailStationScreen(
                onSearchClick = { actions.search() },
                onCloseClick = actions::close,
                onTransitClick = actions::transit,
                onTransitActionClick = actions::transitBookmark,
                onItineraryClick = actions::itinerary,
            )
        } else {
            AroundMeLegacyRailStationScreen(
                onCloseClick = actions::close,
                onTransitClick = actions::transit,
                onTransitActionClick = actions::transitBookmark,
                onItineraryClick = actions::itinerary,
            )
        }
    }
    composable<AroundMeScreen.BusStation> {
        if (isCurrent) {
            AroundMeBusStationScreen(
                onSearchClicked = { actions.search() },
                onCloseClicked = actions::close,
                onTransitClick = actions::transit,
                onTransitActionClick = actions::transitBookmark,
                onItineraryClick = actions::itinerary,
            )
        } else {
            AroundMeLegacyBusStationScreen(
                onCloseClick = actions::close,
                onTransitClick = actions::transit,
                onTransitActionClick = actions::transitBookmark,
                onItineraryClick = actions::itinerary,
            )
        }
    }
}

private fun NavGraphBuilder.addPlaces(
    isCurrent: Boolean,
    actions: AroundMeGraphActions,
    onBusinessSelectionUpdated: (String) -> Unit,
    onMicromobilityAuthenticationRequested: () -> Unit,
) {
    composable<AroundMeScreen.Address>(typeMap = AroundMeScreen.Address.typeMap) {
        if (isCurrent) {
            AroundMeAddressScreen(
                navigateToItinerary = actions::itinerary,
                navigateToAroundMeHome = actions::close,
                onSearchClick = { query -> actions.search(query, isFromPoi = true) },
            )
        } else {
            AroundMeLegacyAddressScreen(
                navigateToItinerary = actions::itinerary,
                navigateToAroundMeHome = actions::close,
            )
        }
    }
    composable<AroundMeScreen.DockingStation>(typeMap = AroundMeScreen.DockingStation.typeMap) {
        if (isCurrent) {
            AroundMeDockingStationScreen(
                navigateToItinerary = actions::itinerary,
                navigateToProviderService = actions::web,
                navigateToAroundMeHome = actions::close,
                onSearchClick = { query -> actions.search(query, isFromPoi = true) },
            )
        } else {
            AroundMeLegacyDockingStationScreen(
                navigateToItinerary = actions::itinerary,
                navigateToProviderService = actions::web,
                navigateToAroundMeHome = actions::close,
            )
        }
    }
    composable<AroundMeScreen.Micromobility>(typeMap = AroundMeScreen.Micromobility.typeMap) {
        if (isCurrent) {
            AroundMeMicromobilityScreen(
                onSearchClicked = { actions.search() },
                navigateToScanUnlock = onMicromobilityAuthenticationRequested,
                navigateToAroundMeHome = actions::close,
            )
        } else {
            AroundMeLegacyMicromobilityScreen(
                navigateToScanUnlock = onMicromobilityAuthenticationRequested,
                navigateToAroundMeHome = actions::close,
            )
        }
    }
    composable<AroundMeScreen.Commercial>(typeMap = AroundMeScreen.Commercial.typeMap) { entry ->
        val id = entry.toRoute<AroundMeScreen.Commercial>().data.id
        LaunchedEffect(id) { onBusinessSelectionUpdated(id) }
        if (isCurrent) {
            AroundMeCommercialScreen(
                onNavigateToHome = actions::home,
                onCloseClicked = actions::close,
                onItineraryClicked = actions::itinerary,
                onNavigateToPhotoFullScreen = actions::photos,
                onCall = actions::call,
                onSearchClick = { query -> actions.search(query, isFromPoi = true) },
            )
        } else {
            AroundMeLegacyCommercialScreen(
                onCloseClicked = actions::close,
                onShowBusinessPoi = { pin -> actions.focusPoi(pin.coordinates, null) },
                onItineraryClicked = actions::itinerary,
                onNavigateToPhotoFullScreen = actions::photos,
                onCall = actions::call,
            )
        }
    }
    composable<AroundMeScreen.PhotoFullScreen> { entry ->
        val photos = entry.toRoute<AroundMeScreen.PhotoFullScreen>()
        PhotoFullScreenHorizontalPager(photos = photos.photos, initialPage = photos.initialPage)
    }
}

private fun NavGraphBuilder.addResults(
    actions: AroundMeGraphActions,
    zoomOnLevel: (ZoomLevel) -> Unit,
    onMicromobilityAuthenticationRequested: () -> Unit,
    onBackAction: ((() -> Unit)?) -> Unit,
) {
    composable<AroundMeScreen.ResultsPoiScreen>(typeMap = AroundMeScreen.ResultsPoiScreen.typeMap) { entry ->
        val data = entry.toRoute<AroundMeScreen.ResultsPoiScreen>().data
        // The map shows the category's places, which the list reads; closing brings back all POIs.
        LaunchedEffect(data) { PoiFilterLambda(actions.onPoisChangeConfig, data) }
        AroundMeResultsPoiScreen(
            searchQuery = data.searchQuery,
            onSearchClicked = { actions.search(data.searchQuery, isFromPoi = true) },
            onCloseClicked = {
                ResetFiltersLambda(actions.onPoisChangeConfig)
                actions.close()
            },
            onItineraryClicked = actions::itinerary,
            navigateToPoiCommercial = { id, name -> actions.commercial(id, name) },
        )
    }
    composable<AroundMeScreen.ThematicTransportScreen> {
        LaunchedEffect(Unit) { onBackAction { actions.search() } }
        AroundMeThematicTransportScreen(
            navigateToScanUnlock = onMicromobilityAuthenticationRequested,
            onCloseClicked = actions::close,
            onSearchClicked = { actions.search() },
            onFilterChanged = actions.onPoisChangeConfig,
            onZoomLevelChanged = zoomOnLevel,
        )
    }
}

/**
 * Transit's screens in the sheet: a line's next departures at a stop and their time options, a
 * stop area's lines, the bookmark of a line at a stop and a traffic situation's details.
 */
private fun NavGraphBuilder.addTransit(actions: AroundMeGraphActions) {
    val navController = actions.navController
    composable<TransitDetailsParams>(typeMap = TransitDetailsParams.typeMap) { entry ->
        TransitDetailsScreen(
            transitDetailsParams = entry.toRoute<TransitDetailsParams>(),
            onCloseClick = actions::back,
            onTimeOptionClick = { transitId, timeOption ->
                navController.navigate(TransitTimeOptionParams(transitId, timeOption))
            },
            navigateToPerturbationDetails = { navController.navigate(TrafficSituationDetails(it)) },
        )
    }
    composable<TransitTimeOptionParams>(typeMap = TransitTimeOptionParams.typeMap) { entry ->
        TransitTimeOptionsScreen(
            transitTimeOptionParams = entry.toRoute<TransitTimeOptionParams>(),
            onCloseClick = actions::back,
            navigateToTransitDetails = { transitId, timeOption ->
                // The details reopen with the chosen time in place of the ones they came from.
                navController.navigate(TransitDetailsParams(transitId, timeOption)) {
                    popUpTo<TransitDetailsParams> { inclusive = true }
                }
            },
        )
    }
    composable<TransitZoneParams> {
        TransitZoneScreen(
            onCloseClick = actions::close,
            onSearchClick = { query -> actions.search(query, isFromPoi = true) },
            onTransitClick = actions::transit,
            onTransitActionClick = actions::transitBookmark,
        )
    }
    dialog<TransitBookmark> {
        TransitBookmarkScreen(onDismiss = actions::back)
    }
    dialog<TrafficSituationDetails>(typeMap = TrafficSituationDetails.typeMap) { entry ->
        TrafficSituationDetailsScreen(
            trafficSituationData = entry.toRoute<TrafficSituationDetails>().data,
            navigateBack = actions::back,
        )
    }
}
