/*
 * Hosts the legacy around-me screen as a transparent Scaffold over a shared map, connecting the
 * nested navigation graph to activity-scoped map and POI view models. View-model UI events become
 * navigation to detail routes. Returning to the start destination clears the POI selection,
 * restores the saved POI config and dismisses the snackbar. Zone notifications become parking-zone
 * snackbars. A camera animation callback pauses map padding updates while a focus animation runs.
 * After a completed micromobility authentication, an unlock activity is opened with the current
 * camera context, and child screens register the top bar's back and close actions through setter
 * lambdas.
 */
package fr.galrotec.feature.aroundme.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import fr.galrotec.designcompose.components.RssTopBar
import fr.galrotec.designcompose.components.TopBarIcon
import fr.galrotec.designcompose.components.dismiss
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.StatusBarConfiguration
import fr.galrotec.designcompose.utils.ignoreNextModifiers
import fr.galrotec.designcompose.view.container.LocalMapPadding
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.mappers.toParkingZoneSnackBarData
import fr.galrotec.feature.aroundme.navigation.AroundMeNavigationGraph
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.aroundme.navigation.shouldShowStatusBar
import fr.galrotec.feature.aroundme.ui.home.AroundMeHomeTopBar
import fr.galrotec.feature.aroundme.ui.micromobility.AroundMeParkingZoneSnackBarHost
import fr.galrotec.feature.aroundme.viewmodel.AroundMeViewModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraAnimationCallback
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.map.sdk.calvevel.toCalvevelCameraUpdate
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.compose.toRoute
import fr.galrotec.library.navigation.contract.BonjourAuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.galrotec.library.navigation.extras.MicromobilityUnlockExtras
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
public fun AroundMeLegacyBaseScreen(
    searchQuery: String?,
    navController: NavHostController = rememberNavController(),
) {
    val aroundMeViewModel: AroundMeViewModel = hiltViewModel()
    // The cast gives null for any host that is not a ComponentActivity, and checkNotNull then
    // throws IllegalStateException. The activity is needed below as the ViewModelProvider owner
    // and to start the unlock activity.
    val activity = LocalActivity.current as? ComponentActivity
    checkNotNull(activity) {
        "LocalContext.current is not a ComponentActivity"
    }
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Starts at Home so the home top bar shows before any back stack entry can be decoded.
    var currentScreen by remember { mutableStateOf<Any?>(AroundMeScreen.Home) }
    // Runs on every recomposition. When there is no entry or the route does not decode,
    // currentScreen keeps its previous value and no status bar configuration is composed for this
    // pass.
    navBackStackEntry
        ?.toRoute(AroundMeScreen.serializersBySealedClass)
        ?.let {
            currentScreen = it
            StatusBarConfiguration(shouldShowStatusBar(it))
        }
    // Scoped to the activity rather than the nearest owner used by hiltViewModel, so these map and
    // POI instances are shared with anything else that asks the same activity.
    val mapViewModel = ViewModelProvider(activity)[MapViewModel::class]
    val mapPoisViewModel = ViewModelProvider(activity)[MapPoisViewModel::class]

    // Not saveable, so a screen recreated mid-animation starts visible again.
    var isVisibleScreen by remember { mutableStateOf(true) }
    // This object is not remembered, so a new one is built each recomposition. Setting
    // isVisibleScreen false on start and true on completion restarts the padding effect further
    // down.
    val cameraAnimationCallBack =
        object : CameraAnimationCallback() {
            override fun onStart() {
                isVisibleScreen = false
            }

            override fun onComplete() {
                isVisibleScreen = true
            }
        }
    // Rebuilt every recomposition, but the DisposableEffect keyed on lifecycle registers only the
    // instance it captured when it ran, and removes that one on dispose.
    val aroundMeMapObserver =
        AroundMeMapObserver(
            mapViewModel = mapViewModel,
            mapPoisViewModel = mapPoisViewModel,
            aroundMeViewModel = aroundMeViewModel,
            cameraAnimationCallback = cameraAnimationCallBack,
        )
    // Child screens reach this flow through LocalMapPadding and emit bottom padding values into
    // it. It starts at 0 until a child writes.
    val mapPadding: MutableStateFlow<Int> = remember { MutableStateFlow(0) }
    // Holds the last config a child sent with updateConfig = true, defaulting to Filters(). It is
    // reapplied on return to the start destination and on each resume, so temporary configs from
    // detail screens do not stick.
    val navigationBarConfig: MutableState<MapPoisConfig> =
        remember {
            mutableStateOf<MapPoisConfig>(MapPoisConfig.Filters())
        }
    // Remembered on navController and mapPoisViewModel so the exact instance added in the
    // DisposableEffect is the one removed.
    val destinationChangedListener =
        remember(navController, mapPoisViewModel) {
            NavController.OnDestinationChangedListener { _, destination, _ ->
                if (destination.id == navController.graph.startDestinationId) {
                    mapPoisViewModel.deselect()
                    mapPoisViewModel.setConfig(navigationBarConfig.value)
                    snackbarHostState.dismiss()
                }
            }
        }

    var cameraBounds: LatLngBounds? by remember { mutableStateOf(null) }

    val bonjourAuthenticationContract = BonjourAuthenticationContract()
    // Micromobility account authentication
    val authenticationLauncher =
        rememberLauncherForActivityResult(bonjourAuthenticationContract) { result ->
            when (result) {
                // These outcomes leave the screen unchanged, and no unlock is attempted.
                BonjourAuthenticationResult.NOT_AUTHENTICATED,
                BonjourAuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED,
                BonjourAuthenticationResult.ACCOUNT_DELETED,
                -> {
                    // Nothing to do
                }

                BonjourAuthenticationResult.AUTHENTICATED_AND_COMPLETED -> {
                    // Null when nothing is clicked or the clicked POI is not micromobility. The
                    // unlock intent then gets no vehicle extras.
                    val micromobility = mapPoisViewModel.getClickedMapPoi().value as? MapPoi.Micromobility
                    // Throws when the map is not ready yet, because the origin extra needs the
                    // camera position and zoom.
                    val mapController = checkNotNull(mapViewModel.map) { "MapController is null" }

                    activity.startMicromobilityUnlock(
                        mapController = mapController,
                        micromobility = micromobility,
                    )
                }
            }
        }

    LaunchedEffect(Unit) {
        // Bounds are read once per mapReady emission, not on camera moves. A null controller
        // resets them to null.
        mapViewModel.mapReady.asFlow().collectLatest { mapController ->
            cameraBounds = mapController?.cameraLatLngBounds
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    // Collected as state so that every lifecycle transition recomposes and re-keys the effect
    // below.
    val currentState by lifecycle.currentStateFlow.collectAsState()

    // Runs on each move to RESUMED, for example after coming back from the authentication or
    // unlock activity, so the saved config is reapplied.
    LaunchedEffect(currentState) {
        if (currentState == Lifecycle.State.RESUMED) {
            mapPoisViewModel.setConfig(navigationBarConfig.value)
        }
    }

    // Keyed on lifecycle. Registration happens once per lifecycle instance, and onDispose undoes
    // all three registrations together so none outlive the composable.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(aroundMeMapObserver)
        lifecycle.addObserver(mapPoisViewModel)
        navController.addOnDestinationChangedListener(destinationChangedListener)
        onDispose {
            lifecycle.removeObserver(aroundMeMapObserver)
            lifecycle.removeObserver(mapPoisViewModel)
            navController.removeOnDestinationChangedListener(destinationChangedListener)
        }
    }

    LaunchedEffect(Unit) {
        // Each event navigates through navigateTo, so a new detail route replaces any detail above
        // home. Docking and business ids are wrapped in PoiData, and the other details pass their
        // id or data directly.
        aroundMeViewModel.uiEvent.collectLatest { uiEvent ->
            when (uiEvent) {
                is AroundMeViewModel.UiEvent.OpenRailStationDetails ->
                    navController.navigateTo(AroundMeScreen.RailStation(uiEvent.id))

                is AroundMeViewModel.UiEvent.OpenBusStationDetails ->
                    navController.navigateTo(AroundMeScreen.BusStation(uiEvent.id))

                is AroundMeViewModel.UiEvent.OpenDockingStationDetails ->
                    navController.navigateTo(AroundMeScreen.DockingStation(AroundMeScreen.PoiData(uiEvent.id)))

                is AroundMeViewModel.UiEvent.OpenMicromobilityDetails ->
                    navController.navigateTo(AroundMeScreen.Micromobility(uiEvent.data))

                is AroundMeViewModel.UiEvent.OpenBusinessDetails ->
                    navController.navigateTo(AroundMeScreen.Commercial(AroundMeScreen.PoiData(uiEvent.id)))

                is AroundMeViewModel.UiEvent.OpenAddressDetails -> navController.navigateTo(AroundMeScreen.Address(uiEvent.data))

                // Navigates only when not already at the start destination, so deselecting while
                // on Home does nothing.
                AroundMeViewModel.UiEvent.UnselectPOI -> navController.navigateToHomeIfNeeded()
            }
        }
    }

    LaunchedEffect(Unit) {
        // Every emission first dismisses the current snackbar, so a null notification just clears
        // it. A non-null one is reported to the view model and then shown.
        mapPoisViewModel.getZoneNotification().asFlow().collectLatest { poiDetail ->
            snackbarHostState.dismiss()
            poiDetail?.let { nonNullPoiDetail ->
                aroundMeViewModel.processAction(
                    AroundMeViewModel.UiAction.ZoneNotificationChange(
                        providerName = nonNullPoiDetail.providerName,
                        zoneType = nonNullPoiDetail.zoneDetailUiModel,
                    ),
                )
                // showSnackbar suspends until the snackbar goes away, so it runs in the
                // composable's scope. A new emission cancelling this collectLatest block does not
                // cancel the shown snackbar; the explicit dismiss above clears it instead.
                scope.launch {
                    snackbarHostState.showSnackbar(nonNullPoiDetail.zoneDetailUiModel.toParkingZoneSnackBarData())
                }
            }
        }
    }

    // Child screens install their back and close handlers through the setters. While a handler is
    // null, the matching top bar click does nothing.
    val (topBarBackAction, setTopBarBackAction) = remember { mutableStateOf<(() -> Unit)?>(null) }
    val (topBarCloseAction, setTopBarCloseAction) = remember { mutableStateOf<(() -> Unit)?>(null) }
    CompositionLocalProvider(
        LocalMapPadding provides mapPadding,
    ) {
        // Restarts whenever visibility flips. While false, padding values are dropped. When it
        // becomes true again, the StateFlow replays its current value at once, so the latest
        // padding is applied after the animation ends.
        LaunchedEffect(isVisibleScreen) {
            mapPadding.collectLatest {
                if (isVisibleScreen) {
                    mapViewModel.setPaddingBottomWithNavigationBar(it)
                }
            }
        }
        // The transparent container lets the map drawn behind this Scaffold show through.
        Scaffold(
            modifier = Modifier.fillMaxSize().ignoreNextModifiers(),
            topBar = {
                AroundMeTopAppBar(
                    screen = currentScreen,
                    onNavigationClick = { topBarBackAction?.invoke() },
                    onCloseClick = { topBarCloseAction?.invoke() },
                )
            },
            snackbarHost = { AroundMeParkingZoneSnackBarHost(snackbarHostState) },
            containerColor = Color.Transparent,
        ) { paddingValues ->
            AroundMeNavigationGraph(
                navController = navController,
                onPoisChangeConfig = { mapPoiConfig, updateConfig ->
                    if (updateConfig) { navigationBarConfig.value = mapPoiConfig }
                    mapPoisViewModel.setConfig(mapPoiConfig)
                },
                zoomOnLevel = { zoomLevel ->
                    mapViewModel.map
                        ?.let { it.cameraPosition }
                        ?.let { mapViewModel.animateCamera(it.toCalvevelCameraUpdate(zoomLevel)) }
                },
                focusPoi = { position, poiIdentifier ->
                    position?.let { latLng ->
                        mapViewModel.animateCamera(
                            isCameraUpdate = latLng.toCalvevelCameraUpdate(zoomLevel = ZoomLevel.fromGoogleScale(17f)),
                            callback = cameraAnimationCallBack,
                        )
                    }
                    poiIdentifier?.let { mapPoisViewModel.select(it) }
                },
                onBusinessSelectionUpdated = { poiId ->
                    mapPoisViewModel.select(
                        poiIdentifier =
                            MapPoiIdentifier(poiType = MapPoi.Business::class, poiId = poiId),
                    )
                },
                deselectPoi = {
                    mapPoisViewModel.deselect()
                },
                onMicromobilityAuthenticationRequested = { authenticationLauncher.launchMicromobilityAuthentication() },
                searchQuery = searchQuery,
                cameraBounds =
                    cameraBounds,
                onBackAction = setTopBarBackAction,
                onCloseAction = setTopBarCloseAction,
                modifier = Modifier.padding(paddingValues),
            )
        }
    }
}

/**
 * Picks the top bar from the decoded route. Home's search click is wired to the back-action slot.
 * Detail routes, null and any unlisted route get no top bar.
 */
@Composable
private fun AroundMeTopAppBar(
    screen: Any?,
    onNavigationClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    when (screen) {
        AroundMeScreen.Home ->
            AroundMeHomeTopBar(
                onCloseClick = onCloseClick,
                onSearchClick = onNavigationClick,
                modifier =
                    Modifier.padding(
                        end = MaterialTheme.spacing.u2,
                    ),
            )

        is AroundMeScreen.Search ->
            RssTopBar(
                theme = Theme.RSS,
                title = R.string.aroundme_mini_search_field_hint,
                navigationIcon =
                    TopBarIcon(
                        icon = R.drawable.design_ic_clear,
                        contentDescription = R.string.common_close,
                        action = onNavigationClick,
                    ),
            )

        is AroundMeScreen.PhotoFullScreen ->
            RssTopBar(
                theme = Theme.RSS,
                title = R.string.around_me_photos,
                navigationIcon =
                    TopBarIcon(
                        icon = R.drawable.design_ic_clear,
                        contentDescription = R.string.common_back,
                        action = onNavigationClick,
                    ),
            )

        is AroundMeScreen.Address,
        is AroundMeScreen.BusStation,
        is AroundMeScreen.Commercial,
        is AroundMeScreen.DockingStation,
        is AroundMeScreen.Micromobility,
        is AroundMeScreen.RailStation,
        -> {
            // Detail screens have no top bar
        }

        else -> {}
    }
}

/**
 * Opens authentication directly at the incentive step, with micromobility as both the feature and
 * the completion flow. Its result comes back to the launcher callback in AroundMeLegacyBaseScreen.
 */
private fun ManagedActivityResultLauncher<BonjourAuthenticationExtras, BonjourAuthenticationResult>.launchMicromobilityAuthentication() {
    this.launch(
        BonjourAuthenticationExtras(
            initialAuthenticationStep =
                BonjourAuthenticationStep.Incentive(
                    feature = AccountIncentiveFeatureExtra.Micromobility,
                    completionType = AccountCompletionFlowExtra.Micromobility,
                ),
        ),
    )
}

/**
 * A null current destination does not equal the start id, so it also triggers navigation to Home.
 */
private fun NavHostController.navigateToHomeIfNeeded() {
    if (currentDestination?.id != graph.startDestinationId) {
        navigateTo(AroundMeScreen.Home)
    }
}

/**
 * Pops back to the start destination without removing it, so Home stays at the bottom and at most
 * one route sits above it. launchSingleTop stops the same route from being stacked twice on top.
 */
private fun NavHostController.navigateTo(screen: AroundMeScreen) {
    navigate(screen) {
        popUpTo(graph.startDestinationId)
        launchSingleTop = true
    }
}

/**
 * The unlock extras may be null when no micromobility POI is selected. The origin extra is always
 * present.
 */
private fun ComponentActivity.startMicromobilityUnlock(
    mapController: MapController,
    micromobility: MapPoi.Micromobility?,
) {
    startActivity(
        MaasIntents.openMicromobilityUnlock(
            this,
            micromobility?.buildUnlockExtras(),
            buildOriginFlowExtra(mapController),
        ),
    )
}

/**
 * Captures the camera position and zoom at launch time.
 */
private fun buildOriginFlowExtra(mapController: MapController): MicromobilityOriginFlowExtra.FromAroundMeFlow =
    MicromobilityOriginFlowExtra.FromAroundMeFlow(
        mapController.cameraPosition,
        mapController.cameraZoom,
    )

/**
 * Passes the provider and vehicle type by their name values, not as objects.
 */
private fun MapPoi.Micromobility.buildUnlockExtras(): MicromobilityUnlockExtras =
    MicromobilityUnlockExtras(
        providerName = this.provider.name,
        vehicleType = this.vehicleType.name,
    )
