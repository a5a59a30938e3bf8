/*
 * Hosts the around-me navigation graph over a map shared with the rest of the activity, and keeps
 * map, POI layer and navigation in step. Callbacks from the nav graph push POI configs, camera
 * moves and selections into the activity-scoped MapPoisViewModel and MapViewModel. Events from
 * AroundMeViewModel are turned into navigation. Returning to the start destination or resuming
 * restores the last saved POI config. Lifecycle observers and the destination listener are
 * registered together and removed together on dispose. A camera-animation callback pauses map
 * padding updates while an animation runs.
 */
package fr.galrotec.feature.aroundme.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.feature.aroundme.navigation.AroundMeNavigationGraph
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.aroundme.navigation.shouldShowStatusBar
import fr.galrotec.feature.aroundme.ui.home.AroundMeHomeTopBar
import fr.galrotec.feature.aroundme.ui.micromobility.AroundMeParkingZoneSnackBarHost
import fr.galrotec.feature.aroundme.mappers.toParkingZoneSnackBarData
import fr.galrotec.feature.aroundme.viewmodel.AroundMeViewModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The host must be a ComponentActivity. The map and POI view models are taken from that activity,
 * so their state outlives this composable and is shared with other screens of the activity.
 */
@Composable
internal fun AroundMeBaseScreen(
    query: String?,
    controller: NavHostController = rememberNavController()
) {
    val mapViewModel = hiltViewModel<AroundMeViewModel>()
    // The activity is needed both as the ViewModelStoreOwner below and to start the unlock
    // activity, so composition fails at once if it is missing.
    val context = LocalActivity.current as? ComponentActivity
        ?: error("LocalContext.current is not a ComponentActivity")
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // Reading the back stack entry as state makes each navigation recompose this function, which
    // updates currentRoute below.
    val currentBackStackEntry by controller.currentBackStackEntryAsState()

    // Last resolved route of the back stack
    val currentRoute = remember { mutableStateOf<AroundMeScreen?>(AroundMeScreen.Home) }
    (currentBackStackEntry?.toRoute<Any>(AroundMeScreen.serializersBySealedClass) as? AroundMeScreen)
        ?.let {
            // This is set during composition. An entry that does not resolve to an AroundMeScreen
            // leaves the previous route in place, so the top bar keeps its last screen.
            currentRoute.value = it
            StatusBarConfiguration(shouldShowStatusBar(it))
        }

    // ViewModelProvider returns the instance already stored in the activity, so calling it on
    // every recomposition does not create a new model.
    val mapModel = ViewModelProvider(context).get(MapViewModel::class)
    val poiModel = ViewModelProvider(context).get(MapPoisViewModel::class)

    // Not saveable, so a screen recreated mid-animation starts visible again.
    val isVisibleState = remember { mutableStateOf(true) }

    // onStart turns visibility off, which stops the padding collector below from applying values.
    // onComplete turns it back on, which restarts that collector so the latest padding is applied
    // once the animation ends.
    val cameraAnimationCallBack = object : CameraAnimationCallback() {
        override fun onStart() {
            isVisibleState.value = false
        }

        override fun onComplete() {
            isVisibleState.value = true
        }
    }

    // The lifecycle registration below adds the instance created during the composition in which
    // that effect first runs.
    val mapObserver = AroundMeMapObserver(
        mapModel,
        poiModel,
        mapViewModel,
        cameraAnimationCallBack
    )

    // Children read this through LocalMapPadding and write the map's bottom padding into it. It
    // starts at 0, and as a StateFlow it drops repeated equal values.
    val bottomPaddingFlow = remember { MutableStateFlow(0) }
    // This holds the last config the nav graph applied with save set to true. It is reapplied on
    // every RESUMED state and on every return to the start destination.
    val poisConfigState = remember { mutableStateOf<MapPoisConfig>(MapPoisConfig.Filters()) }
    // The listener is remembered so that the same instance is added and later removed. It reads
    // poisConfigState at call time, so it always restores the newest saved config rather than one
    // captured earlier.
    val destinationChangedListener = remember(controller, poiModel) {
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == controller.graph.startDestinationId) {
                // Back on the start destination, the selection is cleared, the saved filter config
                // comes back, and any parking-zone snackbar is closed.
                poiModel.deselect()
                poiModel.setConfig(poisConfigState.value)
                snackbarHostState.dismiss()
            }
        }
    }
    // This stays null until the map emits a controller. It is passed to the nav graph as a
    // snapshot of the camera bounds at that moment.
    val cameraBoundsState = remember { mutableStateOf<LatLngBounds?>(null) }
    val bonjourContract = BonjourAuthenticationContract()
    // Every result goes to handleAuthentication, where only a completed authentication has an
    // effect.
    val bonjourLauncher = rememberLauncherForActivityResult(bonjourContract) { result ->
        handleAuthentication(
            mapPoisViewModel = poiModel,
            mapViewModel = mapModel,
            context = context,
            result = result
        )
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val lifecycleState by lifecycle.currentStateFlow.collectAsState()

    // Entering the POI results screen clears any selected POI. Other route changes leave the
    // selection as it is.
    LaunchedEffect(currentRoute.value) {
        if (currentRoute.value is AroundMeScreen.ResultsPoiScreen) {
            poiModel.deselect()
        }
    }

    LaunchedEffect(Unit) {
        // Bounds are read once per controller emission, not on every camera move. A null
        // controller resets them to null.
        mapModel.mapReady
            .asFlow()
            .collectLatest { controller ->
                cameraBoundsState.value = controller?.cameraLatLngBounds
            }
    }

    // This runs again each time the lifecycle state changes. The saved config is applied only when
    // the state reaches RESUMED, for example after coming back from the unlock activity.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            poiModel.setConfig(poisConfigState.value)
        }
    }

    // MapPoisViewModel is itself registered as a lifecycle observer here. Removing all three
    // registrations on dispose stops them from piling up when this screen re-enters composition.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(mapObserver)
        lifecycle.addObserver(poiModel)
        controller.addOnDestinationChangedListener(destinationChangedListener)
        onDispose {
            lifecycle.removeObserver(mapObserver)
            lifecycle.removeObserver(poiModel)
            controller.removeOnDestinationChangedListener(destinationChangedListener)
        }
    }

    // launchSingleTop makes a repeated event for the destination already on top reuse that entry
    // instead of stacking a duplicate.
    LaunchedEffect(mapViewModel) {
        mapViewModel.uiEvent.collectLatest { event ->
            when (event) {
                is AroundMeViewModel.UiEvent.OpenAddressDetails -> {
                    controller.navigate(AroundMeScreen.Address(event.data)) { launchSingleTop = true }
                }

                is AroundMeViewModel.UiEvent.OpenBusinessDetails -> {
                    controller.navigate(AroundMeScreen.Commercial(AroundMeScreen.PoiData(event.id))) {
                        launchSingleTop = true
                    }
                }

                is AroundMeViewModel.UiEvent.OpenBusStationDetails -> {
                    controller.navigate(AroundMeScreen.BusStation(event.id)) { launchSingleTop = true }
                }

                is AroundMeViewModel.UiEvent.OpenDockingStationDetails -> {
                    controller.navigate(
                        AroundMeScreen.DockingStation(
                            AroundMeScreen.PoiData(event.id)
                        )
                    ) { launchSingleTop = true }
                }

                is AroundMeViewModel.UiEvent.OpenMicromobilityDetails -> {
                    controller.navigate(AroundMeScreen.Micromobility(event.data)) { launchSingleTop = true }
                }

                is AroundMeViewModel.UiEvent.OpenRailStationDetails -> {
                    controller.navigate(AroundMeScreen.RailStation(event.id)) { launchSingleTop = true }
                }

                // Leaving a POI detail pops back to Home. When Home is already current, nothing
                // happens, so there is no extra navigation.
                AroundMeViewModel.UiEvent.UnselectPOI -> {
                    val currentDestinationId = controller.currentDestination?.id
                    val startDestinationId = controller.graph.startDestinationId
                    if (currentDestinationId != startDestinationId) {
                        controller.navigateTo(AroundMeScreen.Home)
                    }
                }
            }
        }
    }

    // Each notification first dismisses the current snackbar, so a null detail only closes it.
    // showSnackbar suspends until the snackbar is dismissed, so it runs in the outer scope where
    // collectLatest cannot cancel it. The next emission dismisses it explicitly instead.
    LaunchedEffect(Unit) {
        poiModel.getZoneNotification().asFlow().collectLatest { detail ->
            snackbarHostState.dismiss()
            detail?.let {
                mapViewModel.processAction(
                    AroundMeViewModel.UiAction.ZoneNotificationChange(
                        it.providerName,
                        it.zoneDetailUiModel
                    )
                )
                scope.launch {
                    snackbarHostState.showSnackbar(
                        it.zoneDetailUiModel.toParkingZoneSnackBarData()
                    )
                }
            }
        }
    }

    // The nav graph registers these callbacks, and the top bar actions call them. Until something
    // is registered they are null and a tap does nothing.
    val popupInvalidate = remember { mutableStateOf<(() -> Unit)?>(null) }
    val topBarInvalidate = remember { mutableStateOf<(() -> Unit)?>(null) }

    CompositionLocalProvider(LocalMapPadding provides bottomPaddingFlow) {
        // The collector restarts whenever visibility flips. While visibility is false, padding
        // values are collected but dropped. When it becomes true again, the StateFlow replays its
        // current value, so the latest padding is applied. poiModel's isIgnoringNextCameraIdle
        // flag is raised before each padding change.
        LaunchedEffect(isVisibleState.value) {
            bottomPaddingFlow
                .collectLatest { padding ->
                    if (isVisibleState.value) {
                        poiModel.isIgnoringNextCameraIdle.update { true }
                        mapModel.setPaddingBottom(padding)
                    }
                }
        }
        // The transparent container and zero insets leave the map visible under the content. Only
        // the navigation bar padding is applied.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .ignoreNextModifiers(),
            topBar = {
                AroundMeTopAppBar(
                    screen = currentRoute.value,
                    onClose = {
                        popupInvalidate.value?.invoke()
                    },
                    onHomeAction = {
                        topBarInvalidate.value?.invoke()
                    }
                )
            },
            snackbarHost = { AroundMeParkingZoneSnackBarHost(snackbarHostState) },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(0.dp)
        ) { innerPadding ->

            AroundMeNavigationGraph(
                controller,
                { config, save ->
                    val hasStaticPoiFilter = (config as? MapPoisConfig.Filters)?.filters?.any { it is MapPoisFilter.StaticPoiFilter } == true

                    // Any StaticPoiFilter in a Filters config clears the POI background, and every
                    // other config shows it. For example, Filters containing one StaticPoiFilter
                    // gives a clear, while a config that is not Filters makes hasStaticPoiFilter
                    // false and gives show-all.
                    scope.launch {
                        if (hasStaticPoiFilter) {
                            poiModel.clearAllPOIBackground()
                        } else {
                            poiModel.showAllPOIBackground()
                        }
                    }

                    // Only saved configs are restored later on resume or on return to Home. An
                    // unsaved config is applied once and then lost at the next restore.
                    if (save) {
                        poisConfigState.value = config
                    }
                    poiModel.setConfig(config)
                },
                { zoomLevel ->
                    mapModel.map?.cameraPosition?.let { cameraPosition ->
                        mapModel.animateCamera(cameraPosition.toCalvevelCameraUpdate(zoomLevel))
                    }
                },
                { cameraPosition, mapPoiIdentifier ->
                    cameraPosition?.toCalvevelCameraUpdate(
                        ZoomLevel.fromGoogleScale(17f)
                    )?.let {
                        // A fixed zoom of 17 on the Google scale is used here. Passing the shared
                        // callback pauses padding updates until the animation completes.
                        mapModel.animateCamera(
                            it,
                            callback = cameraAnimationCallBack
                        )
                    }
                    // The POI is selected even when there is no camera position to animate to.
                    mapPoiIdentifier?.let { poiModel.select(it) }
                },
                { id ->
                    poiModel.select(
                        MapPoiIdentifier(
                            MapPoi.Business::class,
                            id
                        )
                    )
                },
                {
                    poiModel.deselect()
                },
                {
                    // Authentication is started from here. Its result comes back through
                    // bonjourLauncher to handleAuthentication.
                    launchAuthentication(bonjourLauncher)
                },
                query,
                cameraBoundsState.value,
                { owner ->
                    popupInvalidate.value = owner
                },
                { updateTopBar ->
                    topBarInvalidate.value = updateTopBar
                },
                Modifier.padding(innerPadding)
            )
        }
    }
}

/**
 * Home shows its bar only while the ADM_POI flag is off. Search and PhotoFullScreen get a clear
 * icon that calls onClose. Every other screen, and null, gets no top bar.
 */
@Composable
private fun AroundMeTopAppBar(
    screen: AroundMeScreen?,
    onClose: () -> Unit,
    onHomeAction: () -> Unit,
) {
    when (screen) {
        AroundMeScreen.Home -> {
            if (!FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.ADM_POI)) {
                AroundMeHomeTopBar(
                    onHomeAction,
                    onClose,
                    Modifier.padding(end = MaterialTheme.spacing.u2)
                )
            }
        }
        is AroundMeScreen.Search -> RssTopBar(
            Theme.RSS,
            fr.galrotec.feature.aroundme.R.string.aroundme_search_hint,
            navigationIcon = TopBarIcon(
                fr.galrotec.feature.aroundme.R.drawable.design_ic_clear,
                fr.galrotec.feature.aroundme.R.string.common_close,
                onClose
            )
        )
        is AroundMeScreen.PhotoFullScreen -> RssTopBar(
            Theme.RSS,
            fr.galrotec.feature.aroundme.R.string.around_me_photos,
            navigationIcon = TopBarIcon(
                fr.galrotec.feature.aroundme.R.drawable.design_ic_clear,
                fr.galrotec.feature.aroundme.R.string.common_back,
                onClose
            )
        )
        else -> Unit
    }
}

// Goes back to the start destination, keeping a single instance of it
private fun NavHostController.navigateTo(screen: AroundMeScreen) {
    // popUpTo is not inclusive here, so every entry above the start destination is popped and the
    // start entry itself is kept.
    navigate(screen) {
        popUpTo(this@navigateTo.graph.startDestinationId)
        launchSingleTop = true
    }
}

private fun launchAuthentication(
    launcher: ManagedActivityResultLauncher<BonjourAuthenticationExtras, BonjourAuthenticationResult>
) {
    // The request asks for the incentive step, with Micromobility as both the feature and the
    // completion flow.
    launcher.launch(
        BonjourAuthenticationExtras(
            BonjourAuthenticationStep.Incentive(
                AccountIncentiveFeatureExtra.Micromobility,
                AccountCompletionFlowExtra.Micromobility
            )
        )
    )
}

/**
 * The other three results are ignored. When authentication completes, the map must already exist,
 * otherwise this throws.
 */
private fun handleAuthentication(
    mapPoisViewModel: MapPoisViewModel,
    mapViewModel: MapViewModel,
    context: ComponentActivity,
    result: BonjourAuthenticationResult,
) {
    when (result) {
        BonjourAuthenticationResult.AUTHENTICATED_AND_COMPLETED -> {
            // If the clicked POI is not a Micromobility one, or nothing was clicked, poi is null
            // and the unlock activity receives no vehicle extras.
            val poi = mapPoisViewModel.getClickedMapPoi().value as? MapPoi.Micromobility
            val mapController = mapViewModel.map ?: error("MapController is null")
            openMicromobilityUnlock(
                context = context,
                mapController = mapController,
                vehicle = poi
            )
        }

        BonjourAuthenticationResult.ACCOUNT_DELETED,
        BonjourAuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED,
        BonjourAuthenticationResult.NOT_AUTHENTICATED -> Unit
    }
}

private fun openMicromobilityUnlock(
    context: ComponentActivity,
    mapController: MapController,
    vehicle: MapPoi.Micromobility?,
) {
    // The intent carries optional vehicle extras together with the map camera state at the time of
    // launch.
    context.startActivity(
        MaasIntents.openMicromobilityUnlock(
            context,
            vehicle?.buildUnlockExtras(),
            mapController.buildOriginFlowExtra()
        )
    )
}

/**
 * The origin extra records the camera position and zoom so the unlock flow knows where the
 * around-me map was.
 */
private fun MapController.buildOriginFlowExtra(): MicromobilityOriginFlowExtra.FromAroundMeFlow {
    return MicromobilityOriginFlowExtra.FromAroundMeFlow(
        cameraPosition,
        cameraZoom
    )
}

/**
 * Only the names of the provider and vehicle type are passed, not the POI object itself.
 */
private fun MapPoi.Micromobility.buildUnlockExtras(): MicromobilityUnlockExtras {
    return MicromobilityUnlockExtras(
        provider.name,
        vehicleType.name
    )
}
