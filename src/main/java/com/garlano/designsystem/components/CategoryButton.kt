/*
 * Draws a fixed-width category tile: a circular icon button with a centered label underneath. One
 * interaction source is created here and passed to the button, so the button reports its own
 * presses back to this code. While the button is held down, `computeColor` switches the icon tint,
 * the border and the background from their default resources to their on-touch resources. When the
 * button is released, they switch back.
 */
package com.garlano.designsystem.components

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlano.designsystem.R
import com.garlano.designsystem.atoms.image.RssImage
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.components.CategoryButtonUiModel
import com.garlano.designsystemmodels.components.ColorSelectionUiModel

/**
 * Every look and behavior comes from `uiModel`: the icon, the label, the three color pairs, the
 * full-size flag and the click handler.
 */
@Composable
fun CategoryButton(
    uiModel: CategoryButtonUiModel,
    modifier: Modifier = Modifier
) {
    // No minimum touch target, so the icon button keeps its own size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        // The source is remembered so it survives recomposition. The same instance goes to
        // `IconButton`, so press events on that button drive the `pressed` value below.
        val interactionSource = remember { MutableInteractionSource() }
        // A change in `pressed` triggers recomposition, which picks the three colors again.
        val pressed by interactionSource.collectIsPressedAsState()
        val iconTint = computeColor(pressed, uiModel.iconColors)
        val borderColor = computeColor(pressed, uiModel.borderColors)
        val backgroundColor = computeColor(pressed, uiModel.backgroundColors)

        // The fixed 72dp width limits how wide the label can grow, so longer labels wrap instead
        // of widening the tile.
        Column(
            modifier = modifier
                .padding(vertical = Spacing.oneUnit)
                .width(72.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The border is applied before the size. It follows the circular shape at the
            // `sixUnits` size, and the background comes from `containerColor`.
            IconButton(
                onClick = uiModel.onClick,
                modifier = Modifier
                    .border(width = 1.dp, color = borderColor, shape = CircleShape)
                    .size(Spacing.sixUnits),
                colors = IconButtonDefaults
                    .iconButtonColors(containerColor = backgroundColor),
                interactionSource = interactionSource
            ) {
                // A full-size icon is cropped to fill the button and is never tinted. Otherwise
                // the icon is padded and tinted with `iconTint`, so only this branch reacts to
                // presses.
                if (uiModel.iconFullSize) {
                    RssImage(
                        uiModel = uiModel.icon,
                        modifier = Modifier,
                        scale = ContentScale.Crop,
                    )
                } else {
                    RssImage(
                        uiModel = uiModel.icon,
                        modifier = Modifier
                            .padding(Spacing.oneUnit)
                            .size(Spacing.sixUnits),
                        filter = ColorFilter.tint(color = iconTint)
                    )
                }
            }

            // The minimum height keeps the label area from collapsing for short labels. Center
            // alignment keeps one or two lines of text in the middle of the area.
            Box(
                modifier = Modifier
                    .padding(top = Spacing.halfUnit)
                    .heightIn(min = Spacing.threeUnits)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = uiModel.label.text,
                    color = colorResource(R.color.rss_navigation_token_text_primary),
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.displaySmall,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }
        }
    }
}

@Preview
@Composable
fun CategoryButtonPreview() {
    RssNavigationTheme {

    }
}

/**
 * For example, while the button is pressed this returns the `onTouchColor` resource. On release,
 * recomposition runs it again and it returns `defaultColor`.
 */
@Composable
private fun computeColor(isPressed: Boolean, colorSelection: ColorSelectionUiModel): Color =
    if (isPressed) colorResource(colorSelection.onTouchColor.resId)
    else colorResource(colorSelection.defaultColor.resId)
