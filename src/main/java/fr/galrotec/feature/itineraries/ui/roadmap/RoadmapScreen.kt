/*
 * Renders the roadmap of one itinerary as a bottom sheet over a map, with round back and share
 * buttons that give way to a top app bar as the sheet is pulled up. RoadmapViewModel supplies
 * `roadmapState`, which is collected while the lifecycle is started. It also emits `uiEvent`
 * items, which `UiEventHandler` turns into navigation, map updates or a pending share. User input
 * goes back to the model only as `UiAction` values through `processAction`. The sheet's progress
 * is stored in `topBarOffset` and drives the bar's slide and alpha, the feedback button and the
 * status bar style.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.RssTopBar
import fr.galrotec.designcompose.components.TopBarIcon
import fr.galrotec.designcompose.components.TrafficSituationDetailsCard
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.StatusBarConfiguration
import fr.galrotec.designcompose.view.container.BottomSheetDetent
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.map.model.ItineraryDrawData
import fr.galrotec.feature.itineraries.model.RoadmapShareUiModel
import fr.galrotec.feature.itineraries.ui.components.RouteDisruptions
import fr.galrotec.feature.itineraries.ui.roadmap.components.RoadmapBottomSheet
import fr.galrotec.feature.itineraries.ui.roadmap.components.RoadmapEcoComparator
import fr.galrotec.feature.itineraries.ui.roadmap.components.RoadmapHeader
import fr.galrotec.feature.itineraries.ui.roadmap.components.RoadmapItineraryCost
import fr.galrotec.feature.itineraries.ui.roadmap.components.RoadmapShare
import fr.galrotec.feature.itineraries.ui.roadmap.components.RoadmapShareButton
import fr.galrotec.feature.itineraries.ui.roadmap.components.RoadmapStep
import fr.galrotec.feature.itineraries.ui.roadmap.components.RoadmapUiStateProvider
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.library.advertising.ui.AdaptiveAdBanner
import fr.galrotec.library.advertising.ui.NativeAdBanner
import fr.galrotec.library.advertising.ui.getAdaptiveAdBannerView
import fr.galrotec.library.advertising.ui.getNativeAdBannerView
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Écran principal de la roadmap.
 */
@Composable
internal fun RoadmapScreen(
    onBackClick: () -> Unit,
    onBuyTicketClick: () -> Unit,
    navigateToProviderService: (String) -> Unit,
    navigateToTransitDetails: (String) -> Unit,
    navigateToFeedback: (String) -> Unit,
    navigateToPerturbationDetails: (TrafficSituationData) -> Unit,
    onItineraryChanged: (ItineraryDrawData) -> Unit,
    onBoundsChanged: (LatLngBounds) -> Unit,
    setOnMapClick: ((() -> Unit)?) -> Unit,
    model: RoadmapViewModel = hiltViewModel()
) {
    // region UI state
    val topBarOffset = remember { mutableFloatStateOf(0f) }
    // Fonction fournie par le bottom sheet pour l'amener à un cran donné
    val (animateToDetent, setAnimateToDetent) = remember { mutableStateOf<((BottomSheetDetent) -> Unit)?>(null) }
    // Holds a share model that is waiting to be shown. `UiEventHandler` fills it through
    // `shareState`, and composition consumes it once, further down.
    val uiEvent = remember { mutableStateOf<RoadmapShareUiModel?>(null) }

    // sizings
    val topInsets = with(LocalDensity.current) {
        // Converts the top window inset from pixels to dp so it can be added to the bar height and
        // used as button padding.
        TopAppBarDefaults.windowInsets.getTop(this).toDp()
    }
    // Full height the top bar occupies, including the status bar inset; it is the distance the bar
    // slides.
    val topBarExpandedHeight = TopAppBarDefaults.TopAppBarExpandedHeight + topInsets
    // Maps sheet progress 0..1 to a vertical offset from minus the full height up to 0. For
    // example, with a height of 100dp and progress 0.5, the offset is 50 - 100 = -50dp, so the bar
    // is half hidden above the screen.
    val topBarPadding by remember {
        derivedStateOf { (topBarExpandedHeight * topBarOffset.floatValue) - topBarExpandedHeight }
    }

    // Collection runs only while the lifecycle is at least STARTED, so no state updates arrive in
    // the background.
    val roadmapState = model.roadmapState.collectAsStateWithLifecycle()

    // `Init` is sent every time the lifecycle reaches STARTED, so it can run several times, for
    // example when the app comes back to the foreground. `CancelNextStopsRefresh` pairs with it on
    // each stop and also when the screen leaves composition.
    LifecycleStartEffect(Unit) {
        model.processAction(RoadmapViewModel.UiAction.Init)

        onStopOrDispose {
            model.processAction(RoadmapViewModel.UiAction.CancelNextStopsRefresh)
        }
    }

    // Unlike the start/stop pair, `OnDispose` is sent only once, when the screen leaves
    // composition for good.
    DisposableEffect(Unit) {
        onDispose {
            model.processAction(RoadmapViewModel.UiAction.OnDispose)
        }
    }

    // Keyed on `Unit`, so the collector starts once and lives as long as the screen.
    // `collectLatest` cancels a handler still suspended when a newer event arrives. Null draw data
    // or bounds are dropped instead of being passed to the map callbacks.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { action ->
            UiEventHandler(
                onNavigateToProviderService = navigateToProviderService,
                onNavigateToTransitDetails = navigateToTransitDetails,
                onItineraryChanged = { drawData -> drawData?.let(onItineraryChanged) },
                onBoundsChanged = { bounds -> bounds?.let(onBoundsChanged) },
                shareState = uiEvent,
                onNavigateToFeedback = navigateToFeedback,
                onNavigateToTicketPurchase = onBuyTicketClick,
                onNavigateToPerturbationDetails = navigateToPerturbationDetails,
            ).handle(action)
        }
    }

    // onMapClick
    LaunchedEffect(animateToDetent) {
        // Keyed on `animateToDetent`, so the map click handler is installed again once the bottom
        // sheet provides its function. Before that, a map click only sends `OnMapClick`;
        // afterwards, it also drops the sheet to `MinimumPeek`.
        setOnMapClick {
            animateToDetent?.invoke(BottomSheetDetent.MinimumPeek)
            model.processAction(RoadmapViewModel.UiAction.OnMapClick)
        }
    }

    // The pending share model is composed once and then cleared during the same composition, so
    // later recompositions do not show it again.
    uiEvent.value?.let { uiModel ->
        RoadmapShare(uiModel)
        uiEvent.value = null
    }

    // ConstraintLayout stacks the round buttons, the sliding top bar and the sheet container in
    // one full-size layer.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (topBar, availableContent, backButton, shareButton) = createRefs()

        // region Boutons de la top bar
        RoadmapTopButton(
            modifier = Modifier
                .padding(top = topInsets)
                .constrainAs(backButton) {
                    // The back button is pinned top-start, and the `topInsets` padding keeps it
                    // below the status bar; it stays visible until the top bar fades in over it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            containerColor = MaterialTheme.colorScheme.primary,
            icon = R.drawable.design_ic_nav_arrow,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            contentDescription = R.string.common_accessibility_btn_back,
            onClick = onBackClick,
        )

        // The share button is pinned top-end and sends the same share action, with origin
        // `ROADMAP`, as the top bar action icon and the share button at the end of the list.
        RoadmapTopButton(
            modifier = Modifier
                .padding(top = topInsets)
                .constrainAs(shareButton) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            containerColor = MaterialTheme.colorScheme.surface,
            icon = R.drawable.ic_share,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            contentDescription = R.string.roadmap_share_accessibility,
            onClick = { model.processAction(RoadmapViewModel.UiAction.OnRoadmapShareClick(RouteTracker.RoadmapShareOrigin.ROADMAP)) },
        )
        // endregion

        // region Barre d'application
        RssTopBar(
            Theme.RSS,
            modifier = Modifier
                .offset(y = topBarPadding)
                .constrainAs(topBar) {
                    // The bar spans the full width. Its y offset comes from `topBarPadding` and
                    // its alpha equals the sheet progress, so at progress 0 it is hidden above the
                    // screen and fully transparent, and at progress 1 it sits in place and is
                    // opaque.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            title = R.string.route_roadmap_title,
            navigationIcon = TopBarIcon(R.drawable.design_ic_nav_arrow, R.string.common_accessibility_btn_back, onBackClick),
            actionIcon = TopBarIcon(R.drawable.ic_share, R.string.roadmap_share_accessibility) {
                // Same share action as the round share button, so sharing behaves the same whether
                // or not the bar is visible.
                model.processAction(RoadmapViewModel.UiAction.OnRoadmapShareClick(RouteTracker.RoadmapShareOrigin.ROADMAP))
            },
            alpha = topBarOffset.floatValue
        )
        // endregion

        Box(
            modifier = Modifier
                .constrainAs(availableContent) {
                    // The box's top follows the bar's laid-out bottom. The offset modifier only
                    // moves where the bar is drawn, so sliding the bar does not move the box.
                    top.linkTo(topBar.bottom)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // region Conteneur de la roadmap
            RoadmapBottomSheet(
                setOnDetentChange = setAnimateToDetent,
                onProgressChanged = { topBarOffset.floatValue = it }
            ) {
                // The sheet passes its animate-to-detent function back through
                // `setAnimateToDetent` and reports progress into `topBarOffset`. A click in the
                // content raises the sheet to `PartialPeek` once that function exists; while it is
                // still null, the click only reaches the list's own handlers.
                RoadmapScreenContent(
                    roadmapState = roadmapState.value,
                    onAction = model::processAction,
                    onContentClick = {
                        animateToDetent?.invoke(BottomSheetDetent.PartialPeek)
                    }
                )
            }
            // endregion

            // region FAB feedback
            AnimatedVisibility(
                visible = (roadmapState.value as? RoadmapViewModel.RoadmapUiState.Success)?.showFeedback == true
                        && topBarOffset.floatValue == 1f,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(MaterialTheme.spacing.u1_5),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                val subject = stringResource(R.string.route_roadmap_feedback_subject)

                // Visible only when the state is Success with `showFeedback` set and the sheet
                // progress is exactly 1f; any intermediate value such as 0.99 keeps it hidden. A
                // click only sends `OnFeedbackClick`, and the event handler carries an
                // `onNavigateToFeedback` callback for the resulting navigation.
                FloatingActionButton(
                    onClick = { model.processAction(RoadmapViewModel.UiAction.OnFeedbackClick) },
                    containerColor = MaterialTheme.colorScheme.tertiary,
                    contentColor = MaterialTheme.colorScheme.onTertiary
                ) {
                    Text(text = stringResource(R.string.route_roadmap_feedback_left))
                }
            }
            // endregion
        }
    }

    // The dark status bar style applies only at progress exactly 1f, when the top bar is fully in
    // place behind the status bar.
    StatusBarConfiguration(
        dark = topBarOffset.floatValue == 1f
    )
    // endregion
}

/**
 * Chooses the sheet content from the UI state. `Loading` leaves the sheet empty, and `Success`
 * builds the scrollable roadmap.
 */
@Composable
internal fun RoadmapScreenContent(
    roadmapState: RoadmapViewModel.RoadmapUiState,
    onAction: (RoadmapViewModel.UiAction) -> Unit,
    onContentClick: () -> Unit
) {
    when (roadmapState) {
        RoadmapViewModel.RoadmapUiState.Loading -> {
            // Rien n'est affiché pendant le chargement
        }

        is RoadmapViewModel.RoadmapUiState.Success -> RoadmapSuccessContent(
            state = roadmapState,
            onAction = onAction,
            onContentClick = onContentClick
        )
    }
}

/**
 * Renders the content once for each state supplied by `RoadmapUiStateProvider`, with no-op
 * callbacks and no view model.
 */
@Preview(group = "Roadmap", name = "Roadmap Screen", showBackground = true)
@Composable
private fun RoadmapScreenContentPreview(
    @PreviewParameter(provider = RoadmapUiStateProvider::class)
    state: RoadmapViewModel.RoadmapUiState
) {
    RatpTheme {
        RoadmapScreenContent(
            roadmapState = state,
            onAction = { },
            onContentClick = { }
        )
    }
}

// region Private functions
@Composable
private fun RoadmapSuccessContent(
    state: RoadmapViewModel.RoadmapUiState.Success,
    onAction: (RoadmapViewModel.UiAction) -> Unit,
    onContentClick: () -> Unit
) {
    // The list state is shared with `scrollToTop`, so header and step clicks can reset the scroll
    // position of this same list.
    val listState = rememberLazyListState()
    // The scope is bound to this composition, so a scroll still running is cancelled when the
    // content leaves the screen.
    val scope = rememberCoroutineScope()
    // Each ad view may be null, and a null view adds no list item at all.
    val nativeAdViewTop = getNativeAdBannerView(state.nativeTopAd)
    val adaptiveViewBottom = getAdaptiveAdBannerView(state.adaptiveBottomAd)

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // The order is: raise the sheet first, then notify the model, then jump the list back
            // to its first item.
            RoadmapHeader(
                modifier = Modifier.clickable {
                    onContentClick()
                    onAction(RoadmapViewModel.UiAction.OnHeaderClick)
                    scrollToTop(scope, listState)
                },
                uiModel = state.header
            )
        }

        // Affichage de la publicité top
        nativeAdViewTop?.let { view ->
            item {
                NativeAdBanner(
                    view,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.surface)
                )
            }
        }

        // The recommended route card is added only when the state carries data for it; tapping it
        // sends `OnRecommendedRouteInfoClick`.
        state.recommendedRouteInfo?.let { detailsCardData ->
            item {
                TrafficSituationDetailsCard(
                    uiModel = detailsCardData,
                    onClick = { onAction(RoadmapViewModel.UiAction.OnRecommendedRouteInfoClick) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = MaterialTheme.spacing.u2,
                            vertical = MaterialTheme.spacing.u1
                        )
                )
            }
        }

        // The disruptions block is optional in the same way; tapping it sends
        // `OnItineraryDisruptionsClick`.
        state.roadmapDisruptions?.let { itineraryDisruptions ->
            item {
                RouteDisruptions(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = MaterialTheme.spacing.u2,
                            vertical = MaterialTheme.spacing.u1
                        ),
                    uiModel = itineraryDisruptions,
                    onClick = { onAction(RoadmapViewModel.UiAction.OnItineraryDisruptionsClick) }
                )
            }
        }

        item { Spacer(Modifier) }

        // Each step gets its own item, and every per-step action carries that step's position in
        // `roadmapSteps`. For example, tapping the disruption of the third step sends
        // `OnSegmentDisruptionClick(2)`.
        state.roadmapSteps.forEachIndexed { index, step ->
            item {
                // A step click behaves like a header click: it raises the sheet, notifies the
                // model with the index and scrolls to the top. The other step callbacks only
                // notify the model.
                RoadmapStep(
                    uiModel = step,
                    onStepClick = {
                        onContentClick()
                        onAction(RoadmapViewModel.UiAction.OnStepClick(index))
                        scrollToTop(scope, listState)
                    },
                    onDockingStationServiceClick = {
                        onAction(RoadmapViewModel.UiAction.OnDockingStationServiceClick)
                    },
                    onTransitDetailsClick = {
                        onAction(RoadmapViewModel.UiAction.OnTransitDetailsClick(it))
                    },
                    onDisruptionClick = {
                        onAction(RoadmapViewModel.UiAction.OnSegmentDisruptionClick(index))
                    },
                    onSpecialFareClick = {
                        onAction(RoadmapViewModel.UiAction.OnSpecialFareClick(index))
                    },
                    modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2)
                )
            }
        }
        // A divider always separates the steps from the closing block, even when the step list is
        // empty.
        item { HorizontalDivider() }
        // Cost, eco comparison and share button share one item, so they scroll as a single unit.
        // Cost and eco are each skipped when null, but the share button is always present.
        item {
            state.itineraryCost?.let {
                RoadmapItineraryCost(
                    modifier = Modifier.padding(
                        start = MaterialTheme.spacing.u2,
                        end = MaterialTheme.spacing.u2,
                        top = MaterialTheme.spacing.u3
                    ),
                    uiModel = it,
                    onBuyTicketClick = { onAction(RoadmapViewModel.UiAction.OnBuyTicketClick) }
                )
            }
            state.ecoComparator?.let {
                RoadmapEcoComparator(
                    modifier = Modifier.padding(
                        start = MaterialTheme.spacing.u2,
                        end = MaterialTheme.spacing.u2,
                        top = MaterialTheme.spacing.u3
                    ),
                    uiModel = it
                )
            }
            RoadmapShareButton(
                modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
                onShareClick = { onAction(RoadmapViewModel.UiAction.OnRoadmapShareClick(RouteTracker.RoadmapShareOrigin.ROADMAP)) }
            )
        }
        // Affichage de la publicité bottom
        adaptiveViewBottom?.let { view ->
            item {
                AdaptiveAdBanner(
                    view,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = MaterialTheme.spacing.u2,
                            vertical = MaterialTheme.spacing.u3,
                        )
                )
            }
        }
    }
}

// Ramène la liste sur son premier élément
private fun scrollToTop(scope: CoroutineScope, listState: LazyListState) {
    // `scrollToItem` jumps without animation. It is a suspend call, so it is launched in the given
    // scope from the click callbacks.
    scope.launch { listState.scrollToItem(0) }
}

@Composable
private fun RoadmapTopButton(
    containerColor: Color,
    @DrawableRes icon: Int,
    contentColor: Color,
    @StringRes contentDescription: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The outer padding lies outside the tappable circle, `size` then
    // fixes a square, and `clip` comes before `background` so the fill and the click ripple are
    // both circular.
    Box(
        modifier = modifier
            .padding(MaterialTheme.spacing.u1)
            .size(MaterialTheme.spacing.u5)
            .clip(CircleShape)
            .background(containerColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The content description comes from the string resource, so screen readers announce the
        // button's purpose even though it shows only an icon.
        Icon(
            painter = painterResource(icon),
            contentDescription = stringResource(contentDescription),
            tint = contentColor
        )
    }
}
// endregion
