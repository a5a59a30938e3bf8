/*
 * Builds the navigation host for the route feature and registers its screens and dialogs. The host
 * starts on the route search, seeded with an arrival point and the saved map bounds. Search,
 * roadmap and transit details are full screens, while time, mode, line/station and traffic
 * situation details open as dialogs. The three option dialogs return their result by popping back
 * to the search entry and writing into that entry's saved state. The search destination reads
 * those values as state flows. The host-level callbacks are split between the search and roadmap
 * screens.
 */
package fr.galrotec.feature.itineraries.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.NavHost
import androidx.navigation.toRoute
import fr.galrotec.designcompose.navigation.navigateSingleTop
import fr.galrotec.designcompose.utils.RemoveDialogDimming
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptions
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.map.model.ItineraryDrawData
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.ui.options.linestation.RouteLineStationOptionsScreen
import fr.galrotec.feature.itineraries.ui.options.mode.RouteModeOptionsScreen
import fr.galrotec.feature.itineraries.ui.options.time.RouteTimeOptionsScreen
import fr.galrotec.feature.itineraries.ui.roadmap.RoadmapScreen
import fr.galrotec.feature.itineraries.ui.search.RouteSearchScreen
import fr.galrotec.feature.itineraries.ui.transit.RoadmapTransitDetailsScreen
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationDetails
import fr.galrotec.feature.transit.trafficsituation.ui.TrafficSituationDetailsScreen
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.navigation.BottomNavigationIntents
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.Intents
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.extras.WebExtras

/**
 * The option dialogs write under these keys and the route search destination reads under them. If
 * a writer and the reader stopped using the same key, the search would keep its default value.
 */
private const val TIME_OPTION_KEY = "TIME_OPTION"
private const val MODE_FILTER_KEY = "MODE_FILTER"
private const val LINE_STATION_OPTION_KEY = "LINE_STATION_OPTION"

/**
 * The main navigation graph used for the route feature.
 *
 * @param navController The navigation controller used to navigate between destinations
 * @param modifier The modifier to be applied to the NavHost
 * @param savedBounds The bounds to restore
 * @param initialPoint The point to restore
 * @param onItinerarySearchUpdate The callback to be called when the itinerary search is updated
 * @param onItineraryChanged The callback to be called when the itinerary changed
 * @param onBoundsChanged The callback to be called when the bounds of the map are changed
 * @param setOnMapClick The callback to set the map click callback
 * @param setOnActionClick The callback to set the action click callback
 */
@Composable
fun RouteNavigationGraph(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    savedBounds: LatLngBounds?,
    initialPoint: RouteSearchPoint?,
    onItinerarySearchUpdate: (ItinerarySearchResultUiModel) -> Unit,
    onItineraryChanged: (ItineraryDrawData) -> Unit,
    onBoundsChanged: (LatLngBounds) -> Unit,
    setOnMapClick: (() -> Unit) -> Unit,
    setOnActionClick: (() -> Unit) -> Unit
) = NavHost(
    navController = navController,
    startDestination = RouteScreen.RouteSearch(
        data = RouteScreen.RouteSearch.Data(
            arrivalPoint = initialPoint,
            northEast = savedBounds?.northEast,
            southWest = savedBounds?.southWest
        )
    ),
    modifier = modifier
) {
    // Inside the NavHost lambda, `this` is the NavGraphBuilder, so it is passed explicitly as the
    // builder on which every destination is registered.
    addAllDestinations(
        controller = navController,
        onItinerarySearchUpdate = onItinerarySearchUpdate,
        setOnActionClickCallback = setOnActionClick,
        onItineraryChanged = onItineraryChanged,
        onBoundsChanged = onBoundsChanged,
        setOnMapClickCallback = setOnMapClick,
        builder = this
    )
}

// region DESTINATIONS

/**
 * Adds all destinations in route navigation graph.
 */
private fun addAllDestinations(
    controller: NavHostController,
    onItinerarySearchUpdate: (ItinerarySearchResultUiModel) -> Unit,
    setOnActionClickCallback: (() -> Unit) -> Unit,
    onItineraryChanged: (ItineraryDrawData) -> Unit,
    onBoundsChanged: (LatLngBounds) -> Unit,
    setOnMapClickCallback: (() -> Unit) -> Unit,
    builder: NavGraphBuilder
) = builder.apply {
    // RouteSearch is the start destination given to NavHost, so it has to be registered in this
    // graph. It receives the search-update and action-click callbacks from the host.
    addRouteSearchRoute(
        controller = controller,
        onItinerarySearchUpdate = onItinerarySearchUpdate,
        setOnActionClickCallback = setOnActionClickCallback
    )
    // The roadmap route gets the map-related host callbacks: itinerary changes, bounds changes and
    // the map click setter.
    addRoadmapRoute(
        controller = controller,
        onItineraryChanged = onItineraryChanged,
        onBoundsChanged = onBoundsChanged,
        setOnMapClickCallback = setOnMapClickCallback
    )
    // The remaining destinations only need the controller, to navigate forward or pop themselves.
    addTransitDetailsRoute(controller = controller)
    addTimeOptionsDialog(controller = controller)
    addModeOptionsDialog(controller = controller)
    addLineStationOptionsDialog(controller = controller)
    addTrafficSituationDetailsDialog(controller = controller)
}

/**
 * Adds the roadmap destination in the navigation graph.
 */
private fun NavGraphBuilder.addRoadmapRoute(
    controller: NavHostController,
    onItineraryChanged: (ItineraryDrawData) -> Unit,
    onBoundsChanged: (LatLngBounds) -> Unit,
    setOnMapClickCallback: (() -> Unit) -> Unit
) = composable<RouteScreen.Roadmap> {
    // The activity can be null, and every external launch below goes through `activity?.`, so
    // without an activity those clicks do nothing.
    val activity = LocalActivity.current
    // Back, transit details and perturbation details stay inside this graph through the
    // controller. Tickets, provider service and feedback leave it through intents or a custom tab.
    // The feedback page opens the URL from the screen with a fixed theme. A null map-click handler
    // from the screen is turned into an empty lambda, so the host's setter always receives a
    // non-null callback.
    RoadmapScreen(
        onBackClick = { controller.popBackStack() },
        onBuyTicketClick = { activity?.startActivity(BottomNavigationIntents.openTickets(activity)) },
        navigateToProviderService = { activity?.loadCustomTab(it) },
        navigateToTransitDetails = {
            controller.navigate(RouteScreen.TransitDetails(it))
        },
        navigateToFeedback = {
            activity?.startActivity(
                CommonIntents.openWeb(
                    context = activity,
                    extras = WebExtras(
                        url = it,
                        themeId = R.style.Theme_Ratp_NewBlue
                    )
                )
            )
        },
        navigateToPerturbationDetails = {
            controller.navigate(TrafficSituationDetails(it))
        },
        onItineraryChanged = onItineraryChanged,
        onBoundsChanged = onBoundsChanged,
        setOnMapClick = { onMapClick -> setOnMapClickCallback(onMapClick ?: {}) }
    )
}

/**
 * Adds the route search in the navigation graph.
 */
private fun NavGraphBuilder.addRouteSearchRoute(
    controller: NavHostController,
    onItinerarySearchUpdate: (ItinerarySearchResultUiModel) -> Unit,
    setOnActionClickCallback: (() -> Unit) -> Unit
) = composable<RouteScreen.RouteSearch>(
    typeMap = RouteScreen.RouteSearch.typeMap
) { backStackEntry ->
    val activity = LocalActivity.current
    // These are the results written by the option dialogs. Until a dialog has applied one, each
    // value falls back to a default: immediate departure, no mode filter, and empty line/station
    // options. The reads collect state flows, so a newly written value recomposes this
    // destination.
    val timeOption = backStackEntry.savedStateHandle
        .getStateFlow<RouteTimeOption?>(TIME_OPTION_KEY, null)
        .collectAsState().value
        ?: RouteTimeOption.ImmediateDeparture
    // As with the time option, a null in the saved state falls back to an empty list. A dialog
    // write therefore replaces the whole list rather than merging into it.
    val modeFilter = backStackEntry.savedStateHandle
        .getStateFlow<List<RouteModeOption>?>(MODE_FILTER_KEY, null)
        .collectAsState().value
        ?: emptyList<RouteModeOption>()
    // Read from the same back stack entry that the line/station dialog writes into after popping
    // back here.
    val lineStationOptions = backStackEntry.savedStateHandle
        .getStateFlow<RouteLineStationOptions?>(LINE_STATION_OPTION_KEY, null)
        .collectAsState().value
        ?: RouteLineStationOptions.EMPTY
    // The current options are handed to the screen. The values the screen passes to the time and
    // mode callbacks are packed into the dialog route data, while the line/station dialog route
    // carries no data. Perturbation details opens the traffic situation dialog registered at the
    // end of this graph.
    RouteSearchScreen(
        timeOption = timeOption,
        modeFilters = modeFilter,
        lineStationOption = lineStationOptions,
        navigateToRoadmap = { controller.navigate(RouteScreen.Roadmap) },
        navigateToMicromobility = { information, fromItineraryFlow ->
            activity?.startActivity(
                MaasIntents.openMicromobilityInformation(
                    context = activity.applicationContext,
                    extra = information,
                    originFlowExtra = fromItineraryFlow,
                )
            )
        },
        navigateToNewBookmark = {
            activity?.startActivity(
                Intents.openBookmark(
                    context = activity,
                    extras = it
                )
            )
        },
        navigateToTimeOptions = {
            controller.navigateSingleTop(
                RouteScreen.TimeOptions(
                    data = RouteScreen.TimeOptions.Data(
                        timeOption = it
                    )
                )
            )
        },
        navigateToModeOptions = {
            controller.navigateSingleTop(
                RouteScreen.ModeOptions(
                    data = RouteScreen.ModeOptions.Data(
                        modeFilters = it
                    )
                )
            )
        },
        navigateToLineStationOptions = {
            controller.navigateSingleTop(RouteScreen.LineStationOptions)
        },
        navigateToPerturbationDetails = {
            controller.navigate(TrafficSituationDetails(it))
        },
        onItinerarySearchUpdate = onItinerarySearchUpdate,
        setOnActionClick = setOnActionClickCallback
    )
}

/**
 * Adds the transit details in the navigation graph.
 */
private fun NavGraphBuilder.addTransitDetailsRoute(
    controller: NavHostController
) = composable<RouteScreen.TransitDetails> {
    // This screen receives no callbacks other than the one opening the traffic situation dialog.
    // The TransitDetails argument is supplied when the roadmap navigates here.
    RoadmapTransitDetailsScreen(
        navigateToPerturbationDetails = {
            controller.navigate(TrafficSituationDetails(it))
        }
    )
}

/**
 * Adds the route time options bottom sheet in the navigation graph.
 */
private fun NavGraphBuilder.addTimeOptionsDialog(
    controller: NavHostController
) = dialog<RouteScreen.TimeOptions>(
    typeMap = RouteScreen.TimeOptions.typeMap,
    dialogProperties = DialogProperties()
) {
    // Called before the dialog content, as in every dialog destination of this graph.
    RemoveDialogDimming()
    // Dismiss pops only this dialog. Applying a choice pops back to the RouteSearch entry without
    // removing it, so that entry becomes current, and only then writes the option into its saved
    // state. The order matters: writing before the pop would store the value on the dialog's own
    // entry, which is discarded. Once written, the search's state flow emits and the search screen
    // recomposes with the new time option.
    RouteTimeOptionsScreen(
        onDismiss = { controller.popBackStack() },
        navigateToRouteSearch = { timeOption ->
            controller.popBackStack(
                route = RouteScreen.RouteSearch::class,
                inclusive = false
            )
            controller.currentBackStackEntry?.savedStateHandle?.set(
                key = TIME_OPTION_KEY,
                value = timeOption
            )
        }
    )
}

/**
 * Adds the route mode options bottom sheet in the navigation graph.
 */
private fun NavGraphBuilder.addModeOptionsDialog(
    controller: NavHostController
) = dialog<RouteScreen.ModeOptions>(
    typeMap = RouteScreen.ModeOptions.typeMap,
    dialogProperties = DialogProperties()
) {
    // Same call as in the other dialogs, placed before the content.
    RemoveDialogDimming()
    // Follows the same pop-then-write order as the time dialog, storing the chosen mode list under
    // MODE_FILTER_KEY for the search entry.
    RouteModeOptionsScreen(
        onDismiss = { controller.popBackStack() },
        navigateToRouteSearch = { modeFilter ->
            controller.popBackStack(
                route = RouteScreen.RouteSearch::class,
                inclusive = false
            )
            controller.currentBackStackEntry?.savedStateHandle?.set(
                key = MODE_FILTER_KEY,
                value = modeFilter
            )
        }
    )
}

/**
 * Adds the route line station options bottom sheet in the navigation graph.
 */
private fun NavGraphBuilder.addLineStationOptionsDialog(
    controller: NavHostController
) = dialog<RouteScreen.LineStationOptions>(
    dialogProperties = DialogProperties()
) {
    // No typeMap is given because this route is used without arguments.
    RemoveDialogDimming()
    // The chosen options are written to the search entry after the pop, under
    // LINE_STATION_OPTION_KEY. Dismissing writes nothing, so the search keeps its previous value.
    RouteLineStationOptionsScreen(
        onDismiss = { controller.popBackStack() },
        navigateToRouteSearch = { options ->
            controller.popBackStack(
                route = RouteScreen.RouteSearch::class,
                inclusive = false
            )
            controller.currentBackStackEntry?.savedStateHandle?.set(
                key = LINE_STATION_OPTION_KEY,
                value = options
            )
        }
    )
}

/**
 * Adds the traffic situation details dialog in navigation graph.
 */
private fun NavGraphBuilder.addTrafficSituationDetailsDialog(
    controller: NavHostController
) = dialog<TrafficSituationDetails>(
    typeMap = TrafficSituationDetails.typeMap,
    dialogProperties = DialogProperties()
) { backStackEntry ->
    val data = backStackEntry.toRoute<TrafficSituationDetails>().data
    // The details come from the route arguments, decoded with TrafficSituationDetails.typeMap. The
    // search, roadmap and transit details destinations all push this route.
    RemoveDialogDimming()
    // Going back simply pops the dialog, returning to whichever of those three destinations opened
    // it.
    TrafficSituationDetailsScreen(
        trafficSituationData = data,
        navigateBack = { controller.popBackStack() }
    )
}

// endregion
