/*
 * Builds the home screen in Compose. HomeScreen collects banner, bookmark, card and TalkBack state
 * from HomeViewModel, turns each user gesture into a UiAction passed to processAction, and hands
 * one-off view model events to a collector that holds the navigation callbacks and the
 * options-menu state. HomeScreenContent talks to the view model only through callbacks and keeps
 * local layout state: the sheet offset and progress reported by the bottom sheet, measured
 * heights, and a vertical drag offset. From these it derives the top bar slide and fade, the
 * background alpha, the map padding, and a pull-down gesture that opens the around-me view.
 */
package fr.galrotec.feature.home.ui.home

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.OptionsBottomSheet
import fr.galrotec.designcompose.components.OptionsBottomSheetItemData
import fr.galrotec.designcompose.components.RssTopBar
import fr.galrotec.designcompose.components.TopBarIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.StatusBarConfiguration
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel
import fr.galrotec.feature.home.models.HomeBookmarkType
import fr.galrotec.feature.home.models.HomeBookmarkUiModel
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.feature.home.models.HomeCardUiModel
import fr.galrotec.feature.home.models.UiModelState
import fr.galrotec.feature.home.viewmodel.HomeViewModel
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import kotlinx.coroutines.flow.collectLatest

/**
 * Entry point wired to the view model and the navigation lambdas; all rendering is delegated to
 * HomeScreenContent so that the content can be previewed without a view model.
 */
@Composable
internal fun HomeScreen(
    viewModel: HomeViewModel,
    navigateToAccountMenu: () -> Unit,
    navigateToDeeplink: (Uri) -> Unit,
    navigateToBrowser: (String) -> Unit,
    navigateToWebview: (String) -> Unit,
    navigateToEditBookmark: (EditBookmarkExtras) -> Unit,
    navigateToRouteSearch: (RouteSearchPoint?) -> Unit,
    navigateToAroundMe: (String?) -> Unit,
    onMapPaddingReady: (Int) -> Unit,
) {
    val bannersState by viewModel.bannersUiState.collectAsStateWithLifecycle()
    val bookmarksState by viewModel.bookmarksUiState.collectAsStateWithLifecycle()
    val cardsState by viewModel.cardsUiState.collectAsStateWithLifecycle()
    val isTalkbackEnabled by viewModel.isTalkbackEnabled.collectAsStateWithLifecycle()
    // Null means the options sheet is closed, and a non-null list means it is shown with those
    // items. The state object is kept separately from the delegated var so it can be handed to the
    // event collector below.
    val optionsMenuItemsState = remember { mutableStateOf<List<OptionsBottomSheetItemData>?>(null) }
    var optionsMenuItems by optionsMenuItemsState

    // Dismissing the sheet resets the list to null, which removes the dialog on the next
    // recomposition.
    HomeMenuActionHost(optionsMenuItems) {
        optionsMenuItems = null
    }

    // Keyed on Unit, so the collector is built once, with the lambdas from the first composition,
    // and lives as long as the screen stays composed.
    LaunchedEffect(Unit) {
        // Receives the mutable state object itself rather than its value, so any write it makes is
        // seen by HomeMenuActionHost above.
        val collector = HomeUiEventCollector(
            optionsMenuItemsState,
            navigateToAccountMenu,
            navigateToDeeplink,
            navigateToBrowser,
            navigateToWebview,
            navigateToEditBookmark,
            navigateToRouteSearch,
            navigateToAroundMe,
        )
        // collectLatest cancels an unfinished collect call when a newer event arrives, so at most
        // one event is being handled at a time.
        viewModel.uiEvent.collectLatest { event -> collector.collect(event) }
    }

    HomeScreenContent(
        bannersState = bannersState,
        bookmarksState = bookmarksState,
        cardsState = cardsState,
        isTalkbackEnabled = isTalkbackEnabled,
        onMapPaddingReady = onMapPaddingReady,
        onAccountMenuClick = { viewModel.processAction(HomeViewModel.UiAction.OnAccountMenuClicked) },
        onSearchBoxClick = { viewModel.processAction(HomeViewModel.UiAction.OnSearchBoxClicked) },
        onBottomSheetExpanded = { viewModel.processAction(HomeViewModel.UiAction.OnBottomSheetExpanded) },
        onBottomSheetCollapsed = { viewModel.processAction(HomeViewModel.UiAction.OnBottomSheetCollapse) },
        onBookmarkClick = { index, type ->
            viewModel.processAction(HomeViewModel.UiAction.OnBookmarkClicked(index, type))
        },
        onBookmarkLongClick = { index ->
            viewModel.processAction(HomeViewModel.UiAction.OnBookmarkLongClicked(index))
        },
        onLastCardReached = { viewModel.processAction(HomeViewModel.UiAction.OnLastCardReached) },
        onCardDisplayed = { card -> viewModel.processAction(HomeViewModel.UiAction.OnCardDisplayed(card)) },
        onCardActionClick = { card -> viewModel.processAction(HomeViewModel.UiAction.OnCardActionClicked(card)) },
        onMenuClick = { actions -> viewModel.processAction(HomeViewModel.UiAction.OnMenuClicked(actions)) },
        onBannerClick = { banner -> viewModel.processAction(HomeViewModel.UiAction.OnBannerClicked(banner)) },
        onBannerSwiped = { banner -> viewModel.processAction(HomeViewModel.UiAction.OnBannerSwiped(banner)) },
        onBannerDisplayed = { banner -> viewModel.processAction(HomeViewModel.UiAction.OnBannerDisplayed(banner)) },
        onBannerClosed = { banner -> viewModel.processAction(HomeViewModel.UiAction.OnBannerClosed(banner)) },
        onOpenAroundMe = { viewModel.processAction(HomeViewModel.UiAction.OnOpenAroundMe) },
    )
}

@Composable
internal fun HomeScreenContent(
    bannersState: UiModelState<List<HomeBannerItemUiModel>>,
    bookmarksState: UiModelState<List<HomeBookmarkUiModel>>,
    cardsState: UiModelState<List<HomeCardUiModel>>,
    isTalkbackEnabled: Boolean,
    onMapPaddingReady: (Int) -> Unit,
    onAccountMenuClick: () -> Unit,
    onSearchBoxClick: () -> Unit,
    onBottomSheetExpanded: () -> Unit,
    onBottomSheetCollapsed: () -> Unit,
    onBookmarkClick: (Int?, HomeBookmarkType) -> Unit,
    onBookmarkLongClick: (Int) -> Unit,
    onLastCardReached: () -> Unit,
    onCardDisplayed: (HomeCardUiModel.CommunicationCardUiModel) -> Unit,
    onCardActionClick: (HomeCardUiModel.CommunicationCardUiModel) -> Unit,
    onMenuClick: (List<HomeCardActionUiModel>) -> Unit,
    onBannerClick: (HomeBannerItemUiModel) -> Unit,
    onBannerSwiped: (HomeBannerItemUiModel) -> Unit,
    onBannerDisplayed: (HomeBannerItemUiModel) -> Unit,
    onBannerClosed: (HomeBannerItemUiModel) -> Unit,
    onOpenAroundMe: () -> Unit,
) {
    // One-shot requests to the bottom sheet: a caller sets the flag to true and HomeBottomSheet
    // receives a lambda that resets it to false once the request has been taken.
    val shouldExpandSheet = remember { mutableStateOf(false) }
    val shouldCollapseSheet = remember { mutableStateOf(false) }
    // Mirrors the open state that the sheet reports back; it drives the status bar style, the back
    // handler and the card click behaviour.
    val isSheetExpanded = remember { mutableStateOf(false) }
    // Height of the top bar without the status bar inset, written by onSizeChanged on the top bar
    // box further down.
    val topBarHeight = remember { mutableIntStateOf(0) }

    // Gestion de la StatusBar
    StatusBarConfiguration(isSheetExpanded.value)

    // Enabled only while the sheet is expanded, so a back press first asks the sheet to collapse
    // and otherwise falls through to the normal back behaviour.
    BackHandler(isSheetExpanded.value) { shouldCollapseSheet.value = true }

    // Hauteur totale de la topBar, StatusBar comprise
    val density = LocalDensity.current
    val statusBarTop = WindowInsets.statusBars.getTop(density)
    // Example: a top bar box measured at 200 px with a 60 px status bar stores 140 in
    // topBarHeight, and this gives back 200.
    val topBarFullHeight = remember(topBarHeight.intValue, statusBarTop) {
        derivedStateOf { topBarHeight.intValue + statusBarTop }
    }

    // Expansion progress reported by the bottom sheet, expected between 0 (collapsed) and 1
    // (expanded).
    val sheetProgress = remember { mutableFloatStateOf(0f) }

    val sheetOffset = remember { mutableStateOf(0.dp) }
    val sheetOffsetPx = remember(sheetOffset.value) {
        // Converts the sheet offset to whole pixels so it can be added to measured heights, e.g.
        // 100.dp at density 2.75 gives 275.
        derivedStateOf { with(density) { sheetOffset.value.toPx().toInt() } }
    }

    // Measured height of the banners, search box and bookmarks column; 0 until the first measure.
    val topContentHeight = remember { mutableIntStateOf(0) }
    // Raw pull-down distance in pixels, accumulated from drag deltas and reset to 0 when the drag
    // stops.
    val dragOffset = remember { mutableFloatStateOf(0f) }

    // Retour animé à zéro, suivi direct pendant le drag
    val dragAnimatable = remember { Animatable(0f) }
    // The effect restarts on every change of dragOffset, which cancels any animation still
    // running. While the finger moves, snapTo follows it exactly; when the value drops back to 0,
    // the content animates home instead of jumping.
    LaunchedEffect(dragOffset.floatValue) {
        if (dragOffset.floatValue == 0.0f) dragAnimatable.animateTo(dragOffset.floatValue)
        else dragAnimatable.snapTo(dragOffset.floatValue)
    }

    // Progression du drag vertical, entre 0 et 1
    val dragProgress = remember(sheetOffsetPx.value, topContentHeight.intValue, dragOffset.floatValue) {
            // Example: sheet offset 275 px, top content 400 px and a drag of 500 px give 500 / 675
            // ≈ 0.74. The guard returns 0 until both sizes are known.
            derivedStateOf {
                if (sheetOffsetPx.value > 0 && topContentHeight.intValue > 0) {
                    (dragOffset.floatValue / (sheetOffsetPx.value + topContentHeight.intValue)).coerceIn(0f, 1f)
                } else 0f
            }
        }

    // The background reaches full opacity halfway through the sheet expansion, e.g. progress 0.25
    // gives alpha 0.5 and any progress from 0.5 up gives 1.
    val backgroundAlpha = remember(sheetProgress.floatValue) { derivedStateOf { (sheetProgress.floatValue * 2f).coerceIn(0f, 1f) } }

    // Recomputed only when one of the three state objects changes; readiness itself is decided by
    // UiModelState.isReady.
    val isAllReady = remember(bannersState, bookmarksState, cardsState) {
        derivedStateOf {
            bannersState.isReady() && bookmarksState.isReady() && cardsState.isReady()
        }
    }

    // Map padding is reported only once banners, bookmarks and cards are all ready, so heights
    // measured while loading never reach the map. It is sent again whenever readiness, the
    // measured height or the sheet offset changes.
    LaunchedEffect(isAllReady.value, topContentHeight.intValue, sheetOffsetPx.value) {
        // Example: a 400 px column above a 275 px sheet offset reports 675 px of padding.
        if (isAllReady.value && topContentHeight.intValue > 0) {
            // The padding covers the top content plus the sheet offset below it, which is the
            // whole area the map must keep clear.
            onMapPaddingReady(topContentHeight.intValue + sheetOffsetPx.value)
        }
    }

    // Downward deltas are positive. Clamping at 0 means an upward drag can bring the content back
    // to rest but never pushes it above its resting place.
    val draggableState = rememberDraggableState { delta ->
        dragOffset.floatValue = (dragOffset.floatValue + delta).coerceAtLeast(0f)
    }

    // The color scheme is read here, in the composable scope, because the background modifier
    // needs it when the chain is built.
    val boxColor = MaterialTheme.colorScheme
    val depsInteractionSource = remember { MutableInteractionSource() }
    // The full-screen box also catches taps on its background and opens the around-me view. It
    // shows no ripple, and it is disabled under TalkBack so the screen reader does not announce
    // the whole screen as a button.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(boxColor.background.copy(alpha = backgroundAlpha.value))
            .clickable(
                interactionSource = depsInteractionSource,
                indication = null,
                enabled = !isTalkbackEnabled,
                onClick = { onOpenAroundMe() },
            ),
    ) {
        // The vertical padding adds the status bar height, converted back to dp, so the button
        // sits just below the status bar.
        HomeAccountMenu(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    horizontal = MaterialTheme.spacing.u2,
                    vertical = MaterialTheme.spacing.u1 + with(density) { statusBarTop.toDp() },
                ),
            onClick = onAccountMenuClick,
        )

        // Anchored to the bottom, with its own bottom padding equal to the sheet offset, so the
        // column rests just above the visible part of the sheet. It moves by the animated drag
        // value, not the raw one.
        HomeTopContent(
            bannersState = bannersState,
            bookmarksState = bookmarksState,
            bottomSheetPadding = sheetOffset.value,
            dragOffset = dragAnimatable.value,
            // Gestion drag vertical
            topBarDraggableState = draggableState,
            topBarDragTarget = 0.7f,
            dragProgress = dragProgress.value,
            onHeightMeasured = { height -> topContentHeight.intValue = height },
            onSearchBoxClick = onSearchBoxClick,
            onBookmarkClick = onBookmarkClick,
            onBookmarkLongClick = onBookmarkLongClick,
            onBannerClicked = onBannerClick,
            onBannerSwiped = onBannerSwiped,
            onBannerDisplayed = onBannerDisplayed,
            onBannerClosed = onBannerClosed,
            onDragTargetReached = onOpenAroundMe,
            onDragStopped = { dragOffset.floatValue = 0f },
            modifier = Modifier.align(Alignment.BottomCenter),
        )

        // HomeBottomSheet
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxSize()
                .padding(top = with(density) { topBarFullHeight.value.toDp() }),
        ) {
            // The sheet is filled positionally in this order: the expand request and its reset,
            // the collapse request and its reset, the open-state callback, the modifier and the
            // TalkBack-dependent flag.
            HomeBottomSheet(
                shouldExpandSheet.value,
                { shouldExpandSheet.value = false },
                shouldCollapseSheet.value,
                { shouldCollapseSheet.value = false },
                { isOpen ->
                    if (isOpen) onBottomSheetExpanded() else onBottomSheetCollapsed()
                    // Set after the view model is notified, so the back handler and card clicks
                    // switch mode on the next recomposition.
                    isSheetExpanded.value = isOpen
                },
                Modifier.offset {
                    // The sheet follows the pull-down at 70 % of the distance the top content
                    // moves, e.g. a 300 px drag moves the sheet 210 px.
                    IntOffset(
                        x = 0,
                        y = (dragAnimatable.value * 0.7f).toInt(),
                    )
                },
                !isTalkbackEnabled,
                onOffsetChanged = { offset, progress ->
                    sheetProgress.floatValue = progress
                    sheetOffset.value = offset
                },
            ) {
                // When the sheet is collapsed, a card click only asks the sheet to expand. The
                // card action runs only once the sheet is open.
                HomeCardsList(
                    cardsState,
                    onLastCardReached,
                    onCardDisplayed,
                    { card ->
                        if (isSheetExpanded.value) onCardActionClick(card) else shouldExpandSheet.value = true
                    },
                    onMenuClick,
                )
            }
        }

        // TopBar
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .onSizeChanged { size ->
                    topBarHeight.intValue =
                        (size.height - statusBarTop).coerceAtLeast(0)
                }
                .offset {
                    // Slides the bar in as the sheet opens: with a 200 px full height, progress 0
                    // puts it at −200 (fully off screen), 0.5 at −100, and 1 at 0.
                    IntOffset(
                        x = 0,
                        y = (-topBarFullHeight.value * (1f - sheetProgress.floatValue)).toInt(),
                    )
                },
        ) {
            // Alpha follows the same sheet progress, so the bar fades in while it slides. The back
            // arrow asks the sheet to collapse rather than leaving the screen.
            RssTopBar(
                theme = Theme.RSS,
                title = R.string.home_title,
                navigationIcon =
                    TopBarIcon(
                        icon = R.drawable.design_ic_nav_arrow,
                        contentDescription = R.string.common_back,
                        action = { shouldCollapseSheet.value = true },
                    ),
                insets = WindowInsets.statusBars,
                alpha = sheetProgress.floatValue,
            )
        }
    }
}

/**
 * Draggable column of banners, search box and bookmarks. It reports its measured height, moves
 * with the drag offset, and decides on release whether the pull-down was far enough.
 */
@Composable
private fun HomeTopContent(
    bannersState: UiModelState<List<HomeBannerItemUiModel>>,
    bookmarksState: UiModelState<List<HomeBookmarkUiModel>>,
    bottomSheetPadding: Dp,
    dragOffset: Float,
    topBarDraggableState: DraggableState,
    topBarDragTarget: Float,
    dragProgress: Float,
    onHeightMeasured: (Int) -> Unit,
    onSearchBoxClick: () -> Unit,
    onBookmarkClick: (Int?, HomeBookmarkType) -> Unit,
    onBookmarkLongClick: (Int) -> Unit,
    onBannerClicked: (HomeBannerItemUiModel) -> Unit,
    onBannerSwiped: (HomeBannerItemUiModel) -> Unit,
    onBannerDisplayed: (HomeBannerItemUiModel) -> Unit,
    onBannerClosed: (HomeBannerItemUiModel) -> Unit,
    onDragTargetReached: () -> Unit,
    onDragStopped: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes before offset and draggable, so the drag region covers the padded box and the
    // offset moves it together with its content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = bottomSheetPadding + MaterialTheme.spacing.u2)
            .offset { IntOffset(x = 0, y = dragOffset.toInt()) }
            .draggable(
                state = topBarDraggableState,
                orientation = Orientation.Vertical,
                onDragStopped = {
                    if (dragProgress >= topBarDragTarget) {
                        // The 0.7 target passed by HomeScreenContent means the user must pull
                        // through 70 % of the top content plus sheet offset before the around-me
                        // view opens. The reset below runs whether or not the target was reached.
                        onDragTargetReached()
                    }
                    onDragStopped()
                },
            ),
    ) {
        // Its height, not the outer box's, is reported, so the bottom padding does not count
        // toward the drag range or the map padding.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .onSizeChanged { size -> onHeightMeasured(size.height) },
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
        ) {
            HomeBanners(
                bannersState,
                onBannerDisplayed,
                onBannerSwiped,
                onBannerClicked,
                onBannerClosed,
                values = PaddingValues(horizontal = MaterialTheme.spacing.u2),
            )
            HomeSearchBox(
                onSearchBoxClick,
                Modifier.padding(horizontal = MaterialTheme.spacing.u2),
            )
            // Long clicks on a bookmark without an id are ignored; only non-null ids reach
            // onBookmarkLongClick.
            HomeBookmarks(
                bookmarksState,
                onBookmarkClick,
                { id -> id?.let(onBookmarkLongClick) },
                values = PaddingValues(horizontal = MaterialTheme.spacing.u2),
            )
        }
    }
}

@Composable
private fun HomeAccountMenu(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The background is drawn before the shadow in the modifier chain, and the clickable carries a
    // spoken click label and the Button role. The icon has no content description of its own.
    Box(
        modifier = modifier
            .size(MaterialTheme.sizing.u6)
            .background(MaterialTheme.colorScheme.primary, CircleShape)
            .shadow(MaterialTheme.sizing.u1, CircleShape)
            .clickable(
                onClickLabel = stringResource(R.string.home_menu_account_accessibility),
                role = Role.Button,
                onClick = { onClick() },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_profil),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }
}

/**
 * Shows the options sheet only while a list is present; passing null removes it from composition.
 */
@Composable
private fun HomeMenuActionHost(
    items: List<OptionsBottomSheetItemData>?,
    onDismiss: () -> Unit,
) {
    if (items != null) {
        HomeMenuActionDialog(items, onDismiss)
    }
}

/**
 * Forwards the items, the dismiss callback and the modifier to the shared OptionsBottomSheet
 * component.
 */
@Composable
private fun HomeMenuActionDialog(
    items: List<OptionsBottomSheetItemData>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OptionsBottomSheet(items, onDismiss, modifier)
}

/**
 * Renders HomeScreenContent inside the app theme with fixed states, TalkBack off and empty
 * callbacks, so no view model is needed.
 */
@Composable
@Preview
private fun HomeScreenPreview() {
    RatpTheme {
        HomeScreenContent(
            bannersState = bannersUiState,
            bookmarksState = bookmarksUiState,
            cardsState = cardsUiState,
            isTalkbackEnabled = false,
            onMapPaddingReady = {},
            onAccountMenuClick = {},
            onSearchBoxClick = {},
            onBottomSheetExpanded = {},
            onBottomSheetCollapsed = {},
            onBookmarkClick = { _, _ -> },
            onBookmarkLongClick = {},
            onLastCardReached = {},
            onCardDisplayed = {},
            onCardActionClick = {},
            onMenuClick = {},
            onBannerClick = {},
            onBannerSwiped = {},
            onBannerDisplayed = {},
            onBannerClosed = {},
            onOpenAroundMe = {},
        )
    }
}
