/*
 * Draws one list row for a transit line from a TransitUiModel. The line icon sits at the top left,
 * and the direction name fills the space between the icon and an action button on the same band.
 * The next stops run underneath, followed by an optional divider. Every placement is a
 * ConstraintLayout link to the icon, the label or the parent, so the icon's top and bottom edges
 * fix the band that the label and button centre on. The whole row is merged into one accessibility
 * node, in which the icon is hidden and the label speaks its accessibilityName instead of its
 * visible text.
 */
package fr.galrotec.feature.transit.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fr.galrotec.designcompose.components.ActionButton
import fr.galrotec.designcompose.components.BusinessModeLineIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.transit.helpers.TransitItemProvider
import fr.galrotec.feature.transit.model.TransitUiModel

/**
 * Holds no state of its own: all content comes from transitUiModel and clicks go out through
 * onActionClick. showDivider lets the caller decide whether this row draws a separator below it.
 */
@Composable
fun TransitItem(
    transitUiModel: TransitUiModel,
    showDivider: Boolean,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.spacing.u1_5)
            // Merge the whole item into a single accessibility node
            .semantics(mergeDescendants = true) {}
    ) {
        // The divider reference is created even when showDivider is false; a reference that no
        // child uses simply places nothing.
        val (topStrip, middleIndicator, actionButton, bottomStrip, divider) = createRefs()

        val lineIconUiModel = transitUiModel.lineIconUiModel
        val businessMode = transitUiModel.businessMode
        val trafficSituationIcon = transitUiModel.trafficSituationIcon

        BusinessModeLineIcon(
            businessMode = businessMode,
            lineIconUiModel = lineIconUiModel,
            modifier = Modifier
                .constrainAs(topStrip) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .semantics { invisibleToUser() },
            backgroundDrawableRes = trafficSituationIcon
        )

        // Linking the label from the icon's end to the button's start with fillToConstraints gives
        // it exactly the gap left between them. With one line and an ellipsis, a long direction
        // name is cut short instead of pushing the button off the row.
        Text(
            text = transitUiModel.directionLabels.displayName,
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.u1)
                .constrainAs(middleIndicator) {
                    start.linkTo(topStrip.end)
                    end.linkTo(actionButton.start)
                    top.linkTo(topStrip.top)
                    bottom.linkTo(topStrip.bottom)
                    width = Dimension.fillToConstraints
                }
                .semantics { contentDescription = transitUiModel.directionLabels.accessibilityName },
            color = MaterialTheme.colorScheme.onSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = rssTypography.headlineSmall
        )

        // Linking both top and bottom to the icon centres the button on the icon band, level with
        // the label.
        ActionButton(
            onClick = onActionClick,
            modifier = Modifier.constrainAs(actionButton) {
                end.linkTo(parent.end)
                top.linkTo(topStrip.top)
                bottom.linkTo(topStrip.bottom)
            }
        )

        // The stops row aligns to the label's start and end rather than the parent's. It therefore
        // begins under the direction text and ends before the button's column.
        Row(
            modifier = Modifier
                .padding(
                    start = MaterialTheme.spacing.u1,
                    top = MaterialTheme.spacing.u1,
                    bottom = MaterialTheme.spacing.u1_5
                )
                .constrainAs(bottomStrip) {
                    top.linkTo(topStrip.bottom)
                    start.linkTo(middleIndicator.start)
                    end.linkTo(middleIndicator.end)
                    width = Dimension.fillToConstraints
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TransitNextStopsItem(transitUiModel.nextStops)
        }

        // The divider links to the stops row's bottom edge, and that edge includes the row's u1_5
        // bottom padding. So that padding always sits between the stops and the line.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = MaterialTheme.spacing.u1)
                    .constrainAs(divider) {
                        top.linkTo(bottomStrip.bottom)
                        start.linkTo(middleIndicator.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            )
        }
    }
}

/**
 * Renders one preview for each TransitUiModel that TransitItemProvider supplies, with the divider
 * shown and a click that does nothing. The theme wrapper lets MaterialTheme colours resolve.
 */
@Composable
@Preview(group = "Transit", name = "Transit Item", showBackground = true)
fun TransitItemPreview(
    @PreviewParameter(TransitItemProvider::class) transitItem: TransitUiModel,
) {
    RatpTheme {
        TransitItem(
            transitUiModel = transitItem,
            showDivider = true,
            onActionClick = {},
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2)
        )
    }
}
