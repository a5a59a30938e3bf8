/*
 * Builds a navigation screen from a view model's state: a scaffold gets a header, a content area
 * of map controls, and a drawer, and every part reads the same NavigationUiModel collected from
 * NavigationViewModel.state. The content area reports the scaffold's bottom inset in pixels back
 * to the view model. A saveable boolean decides whether the debug menus are shown, and the debug
 * button's click is rewired to flip it. Large screens confine the controls to the right half and
 * swap the corners of the recenter button and the speedometer.
 */
package com.garlano.ui.screens.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garlano.designsystem.atoms.button.RssButton
import com.garlano.designsystem.components.AlertDrawer
import com.garlano.designsystem.components.DebugMenu
import com.garlano.designsystem.components.Drawer
import com.garlano.designsystem.components.Header
import com.garlano.designsystem.components.SoundButton
import com.garlano.designsystem.components.Speedometer
import com.garlano.designsystem.components.scaffold.RssNavigationScaffold
import com.garlano.designsystem.extension.applyIf
import com.garlano.designsystem.extension.getBottomPaddingPx
import com.garlano.designsystem.extension.ignoreNextModifiers
import com.garlano.designsystem.extension.isLargeScreen
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.feature.NavigationUiModel
import com.garlano.present.feature.navigation.NavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun NavigationScreen(
    modifier: Modifier = Modifier,
    model: NavigationViewModel = koinViewModel(),
) {
    val density: Density = LocalDensity.current
    val isLargeScreen: Boolean = isLargeScreen()
    // Reading .value here means each new state recomposes the whole screen, and collection pauses
    // while the lifecycle is below STARTED.
    val uiState: NavigationUiModel = model.state.collectAsStateWithLifecycle().value
    // Despite its name, this flag controls only the debug menus' visibility, not the scaffold
    // drawer; rememberSaveable keeps it across configuration changes.
    val drawerState: MutableState<Boolean> = rememberSaveable { createDrawerState() }
    val onDrawerToggle: () -> Unit = { drawerState.toggleDrawer() }

    RssNavigationScaffold(
        modifier = modifier.ignoreNextModifiers(),
        header = { HeaderContent(uiModel = uiState) },
        content = {
            NavigationContent(
                density = density,
                viewModel = model,
                isLargeScreen = isLargeScreen,
                uiModel = uiState,
                drawerState = drawerState,
                onDrawerToggle = onDrawerToggle,
                innerPadding = it,
            )
        },
        drawer = { DrawerContent(uiModel = uiState) },
    )
}

/**
 * Starts false, so debug menus are hidden on first composition.
 */
private fun createDrawerState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * The BoxScope receiver restricts this to being called inside a box scope, as the scaffold's
 * header slot provides.
 */
@Composable
private fun BoxScope.HeaderContent(
    uiModel: NavigationUiModel,
) {
    Header(
        uiModel = uiModel.header,
    )
}

@Composable
private fun NavigationContent(
    density: Density,
    viewModel: NavigationViewModel,
    isLargeScreen: Boolean,
    uiModel: NavigationUiModel,
    drawerState: MutableState<Boolean>,
    onDrawerToggle: () -> Unit,
    innerPadding: PaddingValues,
) {
    // Converts the scaffold's bottom inset, which covers the sheet area, from dp to pixels.
    val bottomPaddingPx: Float = innerPadding.getBottomPaddingPx(density)

    // Keyed on the pixel value, so the view model is told once at first composition and again only
    // when the height actually changes.
    LaunchedEffect(bottomPaddingPx) {
        viewModel.onSheetVisibleHeightChanged(bottomPaddingPx)
    }

    // Inner padding is applied only on small screens; on large screens the row ignores the
    // scaffold inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .applyIf(
                predicate = !isLargeScreen,
                modifier = Modifier.padding(innerPadding),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The spacer and the box each take weight 0.5, so on a 1000px-wide row the box gets the
        // right 500px; on small screens weight 1 gives the box the full width.
        if (isLargeScreen) {
            Spacer(
                modifier = Modifier.weight(0.5f),
            )
        }

        val boxModifier = if (isLargeScreen) Modifier.weight(0.5f) else Modifier.weight(1f)
        // Large screens use wider top and end margins than the uniform two-unit padding of small
        // screens.
        val boxPadding = if (isLargeScreen) {
            Modifier.padding(
                start = Spacing.twoUnits,
                top = Spacing.sixUnits,
                end = Spacing.sixUnits,
                bottom = Spacing.twoAndHalfUnits,
            )
        } else {
            Modifier.padding(
                start = Spacing.twoUnits,
                top = Spacing.twoUnits,
                end = Spacing.twoUnits,
                bottom = Spacing.twoUnits,
            )
        }

        Box(
            modifier = boxModifier
                .fillMaxHeight()
                .then(boxPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The qualified name calls the top-level overload instead of the RowScope extension
            // made available by the enclosing Row.
            androidx.compose.animation.AnimatedVisibility(
                modifier = Modifier.align(Alignment.TopStart),
                visible = drawerState.isDrawerVisible(),
                enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
                exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start),
            ) {
                DebugMenus(model = uiModel)
            }

            // Aligned top-end, this column shares the box's top row with the debug menus on the
            // left.
            Column(
                modifier = Modifier.align(Alignment.TopEnd),
                horizontalAlignment = Alignment.End,
            ) {
                SoundButton(
                    uiModel = uiModel.voiceButton,
                )
                // Optional buttons appear only when the model supplies them.
                uiModel.overviewRouteButton?.let { button ->
                    RssButton(
                        buttonUiModel = button,
                        modifier = Modifier.padding(top = Spacing.twoUnits),
                    )
                }
                // The copy replaces the model's onClick with the local toggle, so pressing the
                // debug button only shows or hides the debug menus.
                uiModel.debugButton?.let { debugButtonUiModel ->
                    val buttonUiModel: ButtonUiModel.IconButton = debugButtonUiModel.copy(
                        onClick = onDrawerToggle,
                    )

                    RssButton(
                        buttonUiModel = buttonUiModel,
                        modifier = Modifier.padding(top = Spacing.twoUnits),
                    )
                }
            }
            // Large screens put recenter bottom-start and the speedometer bottom-end; small
            // screens reverse them, so the two never share a corner.
            uiModel.recenterButton?.let { button ->
                val buttonModifier: Modifier = if (isLargeScreen) {
                    Modifier.align(Alignment.BottomStart)
                } else {
                    Modifier.align(Alignment.BottomEnd)
                }

                RssButton(
                    buttonUiModel = button,
                    modifier = buttonModifier,
                )
            }

            uiModel.speedometerUiModel?.let { speedometerUiModel ->
                val speedometerModifier: Modifier = if (isLargeScreen) {
                    Modifier.align(Alignment.BottomEnd)
                } else {
                    Modifier.align(Alignment.BottomStart)
                }

                Speedometer(
                    uiModel = speedometerUiModel,
                    modifier = speedometerModifier,
                )
            }
        }
    }
}

@Composable
private fun ColumnScope.DrawerContent(
    uiModel: NavigationUiModel,
) {
    // animateContentSize with a 300 ms tween smooths the height change when the drawer switches
    // between alert and regular content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = FastOutSlowInEasing,
                ),
            ),
    ) {
        // An alert drawer takes precedence; the regular drawer shows only when alertDrawerUiModel
        // is null.
        uiModel.alertDrawerUiModel?.let { alertDrawerUiModel ->
            AlertDrawer(
                uiModel = alertDrawerUiModel,
                modifier = Modifier,
            )
        } ?: Drawer(
            uiModel = uiModel.drawerUiModel,
            modifier = Modifier,
        )
    }
}

@Composable
private fun DebugMenus(model: NavigationUiModel) {
    Column {
        // An empty list leaves an empty column, so the animated area has no visible content.
        model.debugMenus.forEach { debugMenu ->
            DebugMenu(
                uiModel = debugMenu,
                modifier = Modifier.padding(bottom = Spacing.oneUnit),
            )
        }
    }
}

private fun MutableState<Boolean>.isDrawerVisible() = value

private fun MutableState<Boolean>.setDrawerVisible(visible: Boolean) {
    this.value = visible
}

/**
 * Reads the current value and writes its negation, so each call flips visibility.
 */
private fun MutableState<Boolean>.toggleDrawer() = setDrawerVisible(!isDrawerVisible())
