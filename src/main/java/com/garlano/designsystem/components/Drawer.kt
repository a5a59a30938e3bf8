/*
 * Renders a route-navigation drawer from a DrawerUiModel. The header (arrival estimate plus an
 * optional chevron button) and the optional timeline and minimized alert are always shown; the
 * body (categories and the stop button) fades in only while the drawer is expanded. Expansion is
 * held in one Boolean MutableState kept with rememberSaveable and seeded from uiModel.expanded.
 * The header button flips it, and a LaunchedEffect forces it open whenever the model's flag turns
 * true. Small private extensions read, set and flip that state, and the previews build a sample
 * model for light and dark modes.
 */
package com.garlano.designsystem.components

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garlano.designsystem.R
import com.garlano.designsystem.atoms.button.IconButton
import com.garlano.designsystem.atoms.button.RssButton
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.atoms.button.ButtonContentUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonSizeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.CategoriesUiModel
import com.garlano.designsystemmodels.components.CategoryButtonUiModel
import com.garlano.designsystemmodels.components.ColorSelectionUiModel
import com.garlano.designsystemmodels.components.DrawerUiModel
import com.garlano.designsystemmodels.components.ETAValueModel
import com.garlano.designsystemmodels.components.EstimatedArrivalUiModel
import com.garlano.designsystemmodels.components.HeadingUiModel
import com.garlano.designsystemmodels.components.TimelineSectionUiModel
import com.garlano.designsystemmodels.components.TimelineStopUiModel
import com.garlano.designsystemmodels.components.TimelineUiModel

@Composable
fun Drawer(
    uiModel: DrawerUiModel,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable runs the initializer only on first composition or restore, so later changes
    // to uiModel.expanded never reset this state. The LaunchedEffect below exists to push model
    // changes in.
    val expandedState = rememberSaveable { uiModel.toExpandedState() }

    // The effect is keyed on the flag, so it restarts only when the flag changes. For example,
    // false to true sets the state open. True to false restarts the effect but does nothing, so
    // the drawer stays open until the user collapses it.
    LaunchedEffect(uiModel.expanded) {
        if (uiModel.expanded) {
            expandedState.expand()
        }
    }

    Column(
        modifier = modifier
            .testTag("rss_navigation_drawer")
            .fillMaxWidth()
            .padding(
                horizontal = Spacing.twoUnits,
                vertical = Spacing.twoAndHalfUnits,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header gets the current flag to choose the chevron angle. Its click lambda flips the
        // shared state, which also drives the AnimatedVisibility below.
        DrawerHeader(uiModel, expandedState.isExpanded) { expandedState.toggle() }

        // The timeline and the alert appear only when non-null, and they stay visible whatever the
        // expansion state, between the header and the animated body.
        uiModel.timeline?.let {
            Timeline(it, modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Spacing.twoUnits))
        }

        uiModel.alertMinimized?.let {
            AlertMinimized(
                model = it, modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Spacing.twoUnits)
            )
        }

        // When the state goes false, the body fades out and then leaves composition. When it goes
        // true, the body is composed again and fades in.
        AnimatedVisibility(expandedState.isExpanded, enter = fadeIn(), exit = fadeOut()) {
            // DrawerContent is called as an extension on the model inside the AnimatedVisibility
            // content scope, which it receives as its argument.
            uiModel.DrawerContent(this)
        }
    }
}

/**
 * The two annotations produce light and night-mode renderings of the same sample.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun DrawerPreview() {
    RssNavigationTheme {
        DrawerPreviewContent(
            CategoryButtonUiModel(
                icon = ImageUiModel.Resource(R.drawable.ic_android_black_24dp),
                iconFullSize = true,
                label = TextUiModel("Restaurant"),
                iconColors = ColorSelectionUiModel(
                    defaultColor = ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary),
                    onTouchColor = ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary),
                    selectedColor = ColorUiModel.Resource(R.color.rss_navigation_token_icon_primary),
                ),
                backgroundColors = ColorSelectionUiModel(
                    defaultColor = ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary),
                    onTouchColor = ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary),
                    selectedColor = ColorUiModel.Resource(R.color.rss_navigation_token_bg_primary),
                ),
                borderColors = ColorSelectionUiModel(
                    defaultColor = ColorUiModel.Resource(R.color.rss_navigation_token_border_primary),
                    onTouchColor = ColorUiModel.Resource(R.color.rss_navigation_token_border_primary),
                    selectedColor = ColorUiModel.Resource(R.color.rss_navigation_token_border_primary),
                ),
                onClick = {},
            ),
        )
    }
}

/**
 * The starting expansion comes from the model's expanded flag at the moment the state is first
 * created.
 */
private fun DrawerUiModel.toExpandedState(): MutableState<Boolean> =
    mutableStateOf(expanded)

/**
 * Flipping the state is the only path in this file that can set it back to false.
 */
private fun MutableState<Boolean>.toggle() {
    value = !value
}

@Composable
private fun DrawerUiModel.DrawerContent(animatedVisibilityScope: AnimatedVisibilityScope) {
    DrawerBody(this)
}

private val MutableState<Boolean>.isExpanded: Boolean
    get() = value

/**
 * This only ever sets true. The LaunchedEffect relies on it to open the drawer without ever
 * closing it.
 */
private fun MutableState<Boolean>.expand() {
    value = true
}

@Composable
private fun DrawerBody(drawerUiModel: DrawerUiModel, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading and the category grid are shown only when categories is non-null. The
        // heading text is a fixed string, not taken from the model.
        drawerUiModel.categories?.let {
            val headingUiModel = HeadingUiModel(TextUiModel("Rechercher sur ma route"))
            Heading(headingUiModel, Modifier.padding(vertical = Spacing.twoUnits))
            Categories(Modifier.fillMaxWidth(), it)
        }

        // The stop-navigation button is always part of the body, centred horizontally, and is
        // shown whenever the drawer is expanded.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            RssButton(drawerUiModel.buttonStopNavigation)
        }
    }
}

@Composable
private fun DrawerHeader(drawerUiModel: DrawerUiModel, expanded: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(bottom = Spacing.oneUnit),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A weight of 1f makes the ETA take all width left over after the expand button, which
        // pushes the button to the row's end.
        ETA(drawerUiModel.estimatedArrival, Modifier.weight(1f))

        // The chevron is flipped while the drawer is collapsed
        val angle = if (!expanded) -180f else 0f
        // The rotation animates toward the new target over 500 ms whenever expanded changes. For
        // example, collapsing moves it from 0 to -180 degrees, and expanding moves it back to 0.
        val chevronRotationState = animateFloatAsState(
            targetValue = angle,
            animationSpec = tween(easing = FastOutSlowInEasing, durationMillis = 500)
        )

        // The expand button is drawn only when the model supplies one. The copy replaces the
        // model's onClick with the toggle lambda, so the supplied handler is not invoked from
        // here. The button is sized to six spacing units and circled by a 1 dp border.
        drawerUiModel.buttonExpanded?.let { button ->
            IconButton(
                buttonUiModel = button.copy(onClick = onClick),
                content = { DrawerExpandIcon(chevronRotationState, button) },
                modifier = Modifier
                    .size(Spacing.sixUnits)
                    .border(1.dp, colorResource(R.color.rss_navigation_token_bg_inactive), CircleShape)
            )
        }
    }
}

@Composable
private fun DrawerExpandIcon(
    chevronRotationState: State<Float>,
    button: ButtonUiModel.IconButton,
) {
    // Reading chevronRotationState.value here makes this icon recompose on each animation frame.
    // The tint is fixed from a colour resource rather than taken from the button model.
    Icon(
        imageVector = ImageVector.vectorResource(button.icon.imageRes),
        contentDescription = null,
        modifier = Modifier.rotate(chevronRotationState.value),
        tint = colorResource(R.color.rss_navigation_token_icon_secondary),
    )
}

@Composable
private fun DrawerPreviewContent(
    button: CategoryButtonUiModel,
) {
    // The sample starts collapsed, so at first only the header and timeline are visible; tapping
    // the chevron reveals the four identical category buttons and the stop button. The timeline
    // has one dotted section from 0.0 to 0.1 and stops at positions 0.0 and 1.0, and it also
    // receives 0.3 as a positional third argument.
    Drawer(
        DrawerUiModel(
            estimatedArrival = EstimatedArrivalUiModel(
                time = ETAValueModel(
                    label = TextUiModel("19:20"),
                    unit = TextUiModel("Arrivée"),
                ),
                duration = ETAValueModel(
                    label = TextUiModel("8"),
                    unit = TextUiModel("Min"),
                ),
                distance = ETAValueModel(
                    label = TextUiModel("850"),
                    unit = TextUiModel("M"),
                ),
            ),
            timeline = TimelineUiModel(
                sections = listOf(
                    TimelineSectionUiModel(
                        start = 0.0,
                        end = 0.1,
                        color = ColorUiModel.HEX(0xFFD8D8D8),
                        isDotted = true,
                    ),
                ),
                stops = listOf(
                    TimelineStopUiModel(
                        position = 0.0,
                        isArrival = false,
                    ),
                    TimelineStopUiModel(
                        position = 1.0,
                        isArrival = true,
                    ),
                ),
                0.3,
            ),
            alertMinimized = null,
            categories = CategoriesUiModel(
                categories = listOf(
                    button,
                    button,
                    button,
                    button,
                )
            ),
            expanded = false,
            buttonExpanded = ButtonUiModel.IconButton(
                ImageUiModel.Resource(R.drawable.ic_android_black_24dp),
                false,
                ButtonThemeUiModel.SECONDARY,
                {},
                true,
                "preview_drawer_expand_button",
            ),
            buttonStopNavigation = ButtonUiModel.Button(
                content = ButtonContentUiModel.SoloText(TextUiModel("Quitter la navigation")),
                size = ButtonSizeUiModel.MEDIUM,
                theme = ButtonThemeUiModel.PRIMARY,
                enabled = true,
                testTag = "preview_stop_navigation_button",
                onClick = {},
            ),
        ),
    )
}
