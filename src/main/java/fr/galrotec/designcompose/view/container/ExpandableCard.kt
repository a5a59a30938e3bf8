/*
 * Draws a Material card whose header row (icon, one-line title, arrow) is always shown and whose
 * body text appears only while expanded. ExpandableCard owns one saveable Boolean state. A click
 * on the card flips it through toggleExpanded, which then reports the new value to the optional
 * callback. That state drives the arrow rotation, the accessibility state text and click label,
 * the header's bottom padding, and the animated visibility of the body, all laid out by
 * ExpandableCardContent. The preview functions render the card inside RatpTheme for each value the
 * preview parameter supplies.
 */
package fr.galrotec.designcompose.view.container

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.tooling.preview.datasource.BooleanPreviewParam

/**
 * A clickable expandable card component that visually extends a Card to display either a short or a long text, depending on its state
 *
 * Clicking anywhere on the card toggles its expansion; Click to expand/collapse
 *
 * @param title The short text which will always be visible
 * @param content The long text which will be displayed only when the container is expanded
 * @param iconPainter The icon displayed at the start of the card
 * @param modifier The modifier to be applied to the layout
 * @param onExpandedChange The callback invoked when the card is expanded or collapsed
 * @param containerColor The background color of the card container
 * @param contentColor The color used for text content within the card
 * @param iconColor The tint of the expand/collapse arrow icon
 * @param initiallyExpanded Whether the card should be initially expanded
 */
@Composable
fun ExpandableCard(
    title: String,
    content: String,
    iconPainter: Painter,
    modifier: Modifier = Modifier,
    onExpandedChange: ((Boolean) -> Unit)? = null,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    iconColor: Color = MaterialTheme.colorScheme.scrim,
    initiallyExpanded: Boolean = false,
) {
    // rememberSaveable has no keys, so initiallyExpanded is read only on first composition and
    // later changes to it are ignored. The Boolean state survives configuration changes and is the
    // single source every other expanded check reads.
    val isExpanded = rememberSaveable { createExpandedState(initialValue = initiallyExpanded) }
    // Animates between 0 and 180 degrees whenever the state flips, so the down arrow smoothly
    // turns to point up while expanded and back when collapsed.
    val arrowRotation by
        animateFloatAsState(
            targetValue = if (isExpanded.isExpanded()) 180f else 0f,
            label = "ArrowRotation",
        )

    // Recomputed on every recomposition, so the announced state always matches the current value
    // of isExpanded.
    val stateDescription =
        if (isExpanded.isExpanded()) {
            stringResource(R.string.common_accessibility_content_expanded)
        } else {
            stringResource(id = R.string.common_accessibility_content_reduced)
        }

    val shape = MaterialTheme.shapes.small
    val cardColors =
        CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = contentColor,
        )
    // mergeDescendants makes the whole card one accessibility node carrying the texts and the
    // state description. Clipping here, before clickable is chained below, keeps the click ripple
    // inside the card's rounded shape.
    val cardModifier =
        modifier
            .semantics(mergeDescendants = true) { applyStateDescription(stateDescription) }
            .clip(shape)

    // The click label names the action a tap will perform: reduce while expanded, expand while
    // collapsed.
    Card(
        modifier =
            cardModifier.clickable(
                onClickLabel =
                    stringResource(
                        if (isExpanded.isExpanded())
                            R.string.common_accessibility_reduce_content
                        else R.string.common_accessibility_expand_content
                    ),
                onClick = { toggleExpanded(isExpanded, onExpandedChange) },
            ),
        shape = shape,
        colors = cardColors,
    ) {
        // contentColor is reused as the text color for both the title and the body, so both follow
        // the card's content color.
        ExpandableCardContent(
            expandedState = isExpanded,
            iconPainter = iconPainter,
            title = title,
            titleColor = contentColor,
            iconColor = iconColor,
            rotation = arrowRotation,
            content = content,
        )
    }
}

@Composable
@Preview
private fun ExpandableCardPreview(
    @PreviewParameter(BooleanPreviewParam::class) initiallyExpanded: Boolean
) {
    RatpTheme {
        ExpandableCardPreviewContent(initiallyExpanded = initiallyExpanded)
    }
}

@Composable
private fun ExpandableCardPreviewContent(initiallyExpanded: Boolean) {
    // Uses a drawable from the library's own resources, so the preview needs no icon from the
    // caller.
    val icon = painterResource(R.drawable.ic_perturbation_critical)
    ExpandableCard(
        title = "Short title",
        content = "Long content description, that spans across multiple lines.\nNewline.",
        iconPainter = icon,
        containerColor = SmartAlertColor.urbanBlue30,
        initiallyExpanded = initiallyExpanded,
    )
}

@Composable
private fun ColumnScope.ExpandableCardContent(
    expandedState: MutableState<Boolean>,
    iconPainter: Painter,
    title: String,
    titleColor: Color,
    iconColor: Color,
    rotation: Float,
    content: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // padding is the header's top inset and is also passed on as the body's bottom inset.
        // Collapsed, the header has u2 above and u2 below. Expanded, it has u2 above and u1_5
        // below, then the body, then u2 at the bottom.
        val padding = MaterialTheme.spacing.u2
        val titlePadding =
            if (expandedState.isExpanded()) MaterialTheme.spacing.u1_5
            else MaterialTheme.spacing.u2
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(
                        start = MaterialTheme.spacing.u2,
                        top = padding,
                        end = MaterialTheme.spacing.u2,
                        bottom = titlePadding,
                    ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No content description of its own; the merged card node already carries the title
            // text and the state description.
            Image(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            // weight(1f) gives the title all width left between the 18 dp icon and the arrow.
            // maxLines = 1 with an ellipsis keeps a long title from pushing the arrow out of the
            // row.
            Text(
                text = title,
                modifier = Modifier.weight(weight = 1f),
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Rotated by the animated angle from ExpandableCard rather than by reading the state
            // directly, which is what makes the turn animate.
            Icon(
                painter = painterResource(id = R.drawable.design_ic_nav_arrow_down),
                contentDescription = null,
                modifier = Modifier.rotate(rotation),
                tint = iconColor,
            )
        }
        // Only the body enters and leaves, using AnimatedVisibility's default transitions; the
        // header row stays composed in both states.
        AnimatedVisibility(visible = expandedState.isExpanded()) {
            ExpandableCardDetails(bottomPadding = padding, text = content, color = titleColor)
        }
    }
}

/**
 * The AnimatedVisibilityScope receiver only restricts where this can be called; the body uses none
 * of the scope's members.
 */
@Composable
private fun AnimatedVisibilityScope.ExpandableCardDetails(
    bottomPadding: Dp,
    text: String,
    color: Color,
) {
    // Top padding is zero because the header row already leaves the u1_5 gap above this text when
    // expanded.
    Text(
        text = text,
        modifier =
            Modifier.padding(
                start = MaterialTheme.spacing.u2,
                top = 0.dp,
                end = MaterialTheme.spacing.u2,
                bottom = bottomPadding,
            ),
        color = color,
        style = MaterialTheme.typography.bodySmall,
    )
}

// --- region Private Helpers

private fun createExpandedState(initialValue: Boolean) =
    mutableStateOf(value = initialValue)

/**
 * Thin accessors over value, so reads in composition still subscribe to the state and trigger
 * recomposition.
 */
private fun MutableState<Boolean>.isExpanded() = value

private fun MutableState<Boolean>.setExpanded(value: Boolean) {
    this.value = value
}

/**
 * Sets the semantics stateDescription that screen readers announce alongside the merged card
 * content.
 */
private fun SemanticsPropertyReceiver.applyStateDescription(description: String) {
    stateDescription = description
}

/**
 * Flips the state and then notifies the optional callback with the new value. For example, a
 * collapsed card goes from false to true, and onExpandedChange receives true after the state has
 * already been written.
 */
private fun toggleExpanded(
    expandedState: MutableState<Boolean>,
    onExpandedChange: ((Boolean) -> Unit)?,
) {
    val newState = !expandedState.isExpanded()
    // Writing the state schedules recomposition of every reader: the arrow animation, the labels,
    // the padding and the AnimatedVisibility.
    expandedState.setExpanded(newState)
    // A null callback is skipped, so the card works with no listener and keeps its own state
    // regardless.
    onExpandedChange?.invoke(newState)
}
// --- endregion
