/*
 * Renders the around-me home screen and wires it to AroundMeHomeViewModel. User input goes one way
 * as UiAction values passed to processAction, and the view model answers with UiEvent values that
 * are turned into the navigation callbacks. The layout stacks a top bar with an optional ad, a
 * search header, and a MapBottomSheet that holds the menu content, with a scan button riding on
 * the sheet's top edge. The sheet's callbacks write the shared progress and height state, and the
 * header offset, header alpha, scan button position and status bar style are all derived from that
 * state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.RssTopBar
import fr.galrotec.designcompose.components.TopBarIcon
import fr.galrotec.designcompose.components.TopBarSearchBar
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.StatusBarConfiguration
import fr.galrotec.designcompose.view.container.MapBottomSheet
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.components.AroundMeError
import fr.galrotec.feature.aroundme.ui.components.AroundMeScanButton
import fr.galrotec.feature.aroundme.ui.model.AroundMeMenuUiState
import fr.galrotec.feature.aroundme.ui.model.BrandUiModel
import fr.galrotec.feature.aroundme.ui.model.ThematicUiModel
import fr.galrotec.feature.aroundme.ui.preview.AroundMeHomeUiStateProvider
import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel
import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel.UiAction
import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel.UiEvent
import fr.galrotec.library.advertising.ui.component.AdaptiveAd
import fr.galrotec.library.map.sdk.api.ZoomLevel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AroundMeHomeScreen(
    navigateToScanUnlock: () -> Unit,
    onSearchClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onThematicClicked: (String, String) -> Unit,
    onBrandClicked: (String, String) -> Unit,
    onThematicTransportClicked: () -> Unit,
    onZoomLevelChanged: (ZoomLevel?) -> Unit,
    viewModel: AroundMeHomeViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val state by viewModel.stateAroundMeHome.collectAsStateWithLifecycle()

    // Keyed on Unit, so the screen-view action runs once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.processAction(UiAction.OnScreenView)
    }

    LaunchedEffect(Unit) {
        // collectLatest would cancel a handler still running when a new event arrives; each branch
        // here is a plain callback call, so in practice each event is handled in turn.
        viewModel.uiEvent.collectLatest { event ->
            when (event) {
                is UiEvent.OnScanClicked -> navigateToScanUnlock()
                is UiEvent.OnSearchClicked -> onSearchClicked()
                is UiEvent.OnCloseClicked -> onCloseClicked()
                is UiEvent.OnThematicTransportClicked -> onThematicTransportClicked()
                is UiEvent.OnThematicClicked -> onThematicClicked(
                    event.thematic.id,
                    event.thematic.name.displayName,
                )
                is UiEvent.OnBrandClicked -> onBrandClicked(
                    event.brand.id,
                    event.brand.name.displayName,
                )
            }
        }
    }

    // Every UiAction raised anywhere in the content is forwarded unchanged to the view model.
    AroundMeHomeContent(state) {
        viewModel.processAction(it)
    }
}

@Preview(
    group = "Around Me",
    name = "Home",
    showBackground = true,
)
@Preview(
    device = "id:automotive_1024p_landscape",
    group = "Around Me ",
    name = "Home 1024p",
    showBackground = true,
)
@Composable
fun AroundMeHomeScreenPreview(
    @PreviewParameter(AroundMeHomeUiStateProvider::class) uiState: AroundMeHomeViewModel.AroundMeHomeUiState,
) {
    RatpTheme {
        // The preview shows only the sheet content for each provided state, with no-op callbacks,
        // not the map layout or top bars.
        HomeContent(uiState, {}, {}, {}, {})
    }
}

@Composable
private fun AroundMeHomeContent(
    state: AroundMeHomeViewModel.AroundMeHomeUiState,
    onAction: (UiAction) -> Unit,
) {
    // Resolved here because stringResource is composable and cannot be called inside the click
    // lambda that sends the label with the scan action.
    val scanButtonLabel = stringResource(R.string.around_me_scan_button_title)
    val density = LocalDensity.current
    // The top window inset reported by TopAppBarDefaults, converted to dp; it is subtracted from
    // the measured header height below.
    val statusBarHeight = with(density) {
        TopAppBarDefaults.windowInsets.getTop(density).toDp()
    }
    // Stays 0.dp until the search header has been laid out once, so the header starts without any
    // downward offset.
    var topBarSearchHeight: Dp by remember { mutableStateOf(0.dp) }
    // Sheet progress as reported by MapBottomSheet.onProgress; 0.5 is only the value used before
    // the first callback, and at that value the header is fully opaque.
    var bottomSheetOffset by remember {
        mutableFloatStateOf(0.5f)
    }
    var heightBottomSheet by remember {
        mutableIntStateOf(0)
    }

    // Wrapped in derivedStateOf so readers recompose only when the comparison flips, not on every
    // progress change; it needs progress to equal exactly 1f.
    val isMapFullyExpanded by remember {
        derivedStateOf {
            bottomSheetOffset == 1f
        }
    }

    // Maps progress above 0.5 linearly to an alpha from 1 down to 0: 0.5 gives 1, 0.75 gives 0.5,
    // 1.0 gives 0. Any value at or below 0.5 gives 1.
    val fadeAlpha by remember {
        derivedStateOf {
            if (bottomSheetOffset > 0.5f) {
                1f - ((bottomSheetOffset - 0.5f) / 0.5f)
            } else {
                1f
            }
        }
    }
    // Header height scaled by the fade; for example 136dp at alpha 0.5 gives 68dp, and at alpha 0
    // the offset is 0dp.
    val offset1 by remember {
        derivedStateOf {
            topBarSearchHeight * fadeAlpha
        }
    }

    // Animates toward offset1 whenever it changes, so header movement lags smoothly behind drag
    // progress instead of snapping.
    val animatedOffset1 by animateDpAsState(
        targetValue = offset1,
        label = "topBarSearchOffset",
    )

    // Both the top bar column and the search header are pinned to the parent top, so they overlap;
    // the search header is declared later and therefore draws above the top bar.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (topBar, sheetRef, searchBar) = createRefs()

        Column(
            modifier = Modifier.fillMaxWidth().constrainAs(topBar) {
                top.linkTo(parent.top)
            },
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AroundMeHomeTopBar(
                modifier = Modifier.padding(end = MaterialTheme.spacing.u2),
                onSearchClick = { onAction(UiAction.OnSearchClicked) },
                onCloseClick = { onAction(UiAction.OnCloseClicked) },
            )

            state.adaptiveBanner?.let {
                AdaptiveAd(model = it)
            }
        }

        // The header measures its own size, and that size feeds the offset applied to it. An
        // offset does not change the measured size, so the measurement does not feed back into
        // itself.
        Column(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    with(density) {
                        // Stores the header height without the status bar inset; for example a
                        // 160dp header with a 24dp inset gives 136dp.
                        topBarSearchHeight = coordinates.size.height.toDp() - statusBarHeight
                    }
                }
                .offset {
                    // Only the vertical position changes; positive values push the header down by
                    // the animated amount.
                    IntOffset(x = 0, animatedOffset1.roundToPx())
                }
                .graphicsLayer {
                    // Fades the search header out while the bottom sheet moves past its middle position
                    alpha = if (bottomSheetOffset > 0.5f) {
                        // Same formula as fadeAlpha, but read inside graphicsLayer, so progress
                        // changes only update the layer instead of recomposing this Column.
                        1f - ((bottomSheetOffset - 0.5f) / 0.5f)
                    } else {
                        1f
                    }
                }
                .constrainAs(searchBar) {
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RssTopBar(
                theme = Theme.RSS,
                title = R.string.around_me_title,
                actionIcon = TopBarIcon(
                    icon = R.drawable.design_ic_clear,
                    contentDescription = R.string.common_close,
                    action = {
                        onAction(UiAction.OnCloseClicked)
                    },
                ),
            )
            // Disabled so the field never takes text input; the clickable modifier turns any tap
            // into the search action instead.
            TopBarSearchBar(
                title = R.string.aroundme_search_field_hint,
                enabled = false,
                modifier = Modifier.clickable {
                    onAction(UiAction.OnSearchClicked)
                },
            )
        }

        // The box spans from the search header's bottom constraint to the parent bottom, and
        // fillToConstraints makes its height fill that span.
        Box(
            modifier = Modifier.constrainAs(sheetRef) {
                top.linkTo(searchBar.bottom)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            },
        ) {
            AroundMeScanButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset {
                        // Lifts the button by sheet height times progress; an 800px sheet at 0.5
                        // gives 400px, and the minus sign moves it up. The toDp and roundToPx
                        // round trip ends as a whole pixel count.
                        IntOffset(
                            x = 0,
                            y = -(heightBottomSheet * bottomSheetOffset).toDp().roundToPx(),
                        )
                    },
                onScanClicked = {
                    onAction(UiAction.OnScanClicked(scanButtonLabel))
                },
            )

            // onSizeChanged records the sheet height in pixels for the scan button offset,
            // onProgress drives all the fade and offset state above, and onStateChanged reports
            // detent changes to the view model.
            MapBottomSheet(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { size ->
                        heightBottomSheet = size.height
                    },
                onProgress = { offset ->
                    bottomSheetOffset = offset
                },
                onStateChanged = { detent ->
                    onAction(UiAction.OnBottomSheetDetent(detent))
                },
            ) {
                HomeContent(
                    state = state,
                    onRetryClick = { onAction(UiAction.OnTryAgain) },
                    onThematicTransportClick = { onAction(UiAction.OnThematicTransportClicked) },
                    onThematicClick = { onAction(UiAction.OnThematicClicked(it)) },
                    onBrandClick = { onAction(UiAction.OnBrandClicked(it)) },
                )
            }
        }
    }

    // Asks for dark status bar styling only while sheet progress equals exactly 1f, and light
    // styling otherwise.
    StatusBarConfiguration(dark = isMapFullyExpanded)
}

/**
 * The modifier is applied to the inner Row, not to the TopAppBar itself. A null windowInsets falls
 * back to the TopAppBarDefaults insets, and the container is transparent so the content beneath
 * shows through.
 */
@Composable
fun AroundMeHomeTopBar(
    onSearchClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets? = null,
) {
    TopAppBar(
        title = {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.u0_5),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CloseButton(onClick = onCloseClick)

                // The whole rounded row is one click target for search. The shadow comes before
                // background in the chain, so it is drawn around the surface fill.
                Row(
                    modifier = Modifier
                        .shadow(MaterialTheme.spacing.u1, MaterialTheme.shapes.small)
                        .fillMaxWidth()
                        .height(MaterialTheme.spacing.u6)
                        .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small)
                        .clickable(onClick = onSearchClick),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has no content description, so accessibility services read only the
                    // hint text next to it.
                    Image(
                        painter = painterResource(R.drawable.design_ic_search),
                        contentDescription = null,
                        modifier = Modifier.padding(start = MaterialTheme.spacing.u1_5),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
                    )
                    Text(
                        text = stringResource(R.string.aroundme_search_field_hint),
                        modifier = Modifier.padding(end = MaterialTheme.spacing.u1_5),
                        color = SmartAlertColor.black60,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        },
        windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}

@Composable
private fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is applied outside the shadow, and clip comes before background, so the fill is
    // drawn as a circle of u5 size.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .padding(vertical = MaterialTheme.spacing.u0_5)
            .shadow(MaterialTheme.spacing.u1, CircleShape)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.onPrimary)
            .size(MaterialTheme.spacing.u5),
    ) {
        Icon(
            painter = painterResource(R.drawable.design_ic_clear),
            contentDescription = stringResource(R.string.common_close),
        )
    }
}

/**
 * Renders the sheet content: a section title followed by one of three menu states taken from
 * state.aroundMeMenu.
 */
@Composable
internal fun HomeContent(
    state: AroundMeHomeViewModel.AroundMeHomeUiState,
    onRetryClick: () -> Unit,
    onThematicTransportClick: () -> Unit,
    onThematicClick: (ThematicUiModel) -> Unit,
    onBrandClick: (BrandUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.padding(MaterialTheme.spacing.u2)) {
        // The title animates out whenever the menu is in the Error state and back in for any other
        // state.
        AnimatedVisibility(visible = state.aroundMeMenu !is AroundMeMenuUiState.Error) {
            Text(
                text = stringResource(R.string.around_me_title),
                style = MaterialTheme.typography.titleMedium,
            )
        }

        when (val menu = state.aroundMeMenu) {
            is AroundMeMenuUiState.Loading -> AroundMeHomeLoading(onThematicTransportClick)
            is AroundMeMenuUiState.Error -> AroundMeError(
                menu.errorType.title,
                menu.errorType.message,
                { onRetryClick() },
                modifier = Modifier.padding(vertical = MaterialTheme.spacing.u2),
            )
            is AroundMeMenuUiState.Success -> AroundMeHomeSuccess(
                menu.menu,
                onThematicTransportClick,
                onThematicClick,
                onBrandClick,
            )
        }
    }
}
