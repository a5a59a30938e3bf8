/*
 * Compose pieces for a list of trips grouped by day: a day header with a total, trip rows with
 * one, two or several segments, and a footer with a button and a caption. Every trip row draws its
 * stops through the private segment composable. It shows an icon or a line-and-circle marker, then
 * the time, label and optional price, and can draw a vertical line below whose height comes from
 * its spacing argument. Stacking segments with such lines draws a continuous route. The
 * multi-segment row holds its own saveable expanded flag and switches between a short summary and
 * the full route. Previews and sample data close the file.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R

/**
 * Shows one day's heading as two headline texts on the theme background, with the date on the left
 * and the day's total price on the right.
 */
@Composable
fun NlpUsageTrackingDayHeader(date: String, totalPrice: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween keeps the date at the start and the total at the end. Top alignment keeps
        // their first lines level if either text wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.u2)
                .padding(top = MaterialTheme.spacing.u3, bottom = MaterialTheme.spacing.u1_5),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = date,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = totalPrice,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}

/**
 * A trip with a single stop is drawn with the default spacing of 0.dp, so no connector line hangs
 * below it.
 */
@Composable
fun NlpUsageTrackingSingleSegmentTrip(segment: NlpUsageTrackingSegmentUiModel) {
    Surface {
        nlpManagementUsageTrackingSegment(
            segment = segment,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u1_5),
        )
    }
}

/**
 * Draws a start and an end stop stacked in one column, joined by a short vertical line.
 */
@Composable
fun NlpUsageTrackingTwoSegmentTrip(startSegment: NlpUsageTrackingSegmentUiModel, endSegment: NlpUsageTrackingSegmentUiModel) {
    Surface {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u1_5),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the start segment gets a line, sizing.u1_5 tall, below its row so that it
                // leads down to the end segment. The end segment keeps spacing 0 and ends the
                // route.
                nlpManagementUsageTrackingSegment(startSegment, spacing = MaterialTheme.sizing.u1_5)
                nlpManagementUsageTrackingSegment(endSegment)
            }
        }
    }
}

/**
 * Shows a trip with connections. When collapsed it shows the start stop, a connector and
 * connectionsLabel with a down arrow. When expanded it shows the start, every in-between stop and
 * the end, and the arrow turns upward.
 */
@Composable
fun NlpUsageTrackingMultipleSegmentTrip(
    startSegment: NlpUsageTrackingSegmentUiModel,
    endSegment: NlpUsageTrackingSegmentUiModel,
    inBetweenSegments: List<NlpUsageTrackingSegmentUiModel>,
    connectionsLabel: String,
    expanded: Boolean,
) {
    // rememberSaveable reads expanded only as the initial value, and the flag then survives
    // recomposition and configuration changes. After that only the tap below changes it, so a new
    // expanded argument does not reset a row that is already shown.
    var expandedState by rememberSaveable { mutableStateOf(expanded) }
    // The arrow angle animates between 0 degrees when collapsed and 180 degrees when expanded.
    // Both arrow icons in the two branches read this same value.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expandedState) 180f else 0f,
        label = "ArrowRotation",
    )
    // Text that accessibility services read as the card's current state, either expanded or
    // reduced. It is resolved here because the semantics block below cannot call stringResource.
    val expandedStateDescription = stringResource(
        if (expandedState) {
            R.string.common_accessibility_content_expanded
        } else {
            R.string.common_accessibility_content_reduced
        },
    )

    Surface {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClickLabel = if (expandedState) {
                        stringResource(R.string.common_accessibility_reduce_content)
                    } else {
                        stringResource(R.string.common_accessibility_expand_content)
                    },
                ) {
                    expandedState = !expandedState
                }
                .semantics(mergeDescendants = true) {
                    stateDescription = expandedStateDescription
                }
                .padding(
                    horizontal = MaterialTheme.spacing.u2,
                    vertical = MaterialTheme.spacing.u1_5,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // When expanded, the start stop draws a sizing.u3 line to the first in-between
                // stop. When collapsed it draws none, because the summary row below draws its own
                // line of the same height.
                nlpManagementUsageTrackingSegment(
                    segment = startSegment,
                    spacing = if (expandedState) MaterialTheme.sizing.u3 else 0.dp,
                )
            }

            // The collapsed summary leaves out the in-between stops and the end stop, and only
            // connectionsLabel hints at them.
            if (!expandedState) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // This line's box is sizing.u3 wide, the same as the circle marker's box, so
                    // it sits under the start marker's centre when that marker is a circle.
                    nlpManagementUsageTrackingSegmentLine(Modifier.height(MaterialTheme.sizing.u3))
                    Row(
                        modifier = Modifier.padding(top = MaterialTheme.spacing.u0_75),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Matches the u1_5 spacer that the segment row places after its marker, so
                        // the label starts where the segment times start whenever the marker is
                        // the sizing.u3 box.
                        Spacer(Modifier.width(MaterialTheme.spacing.u1_5))

                        // weight(1f) gives the label all the free width and pushes the arrow to
                        // the far end.
                        Text(
                            text = connectionsLabel,
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = MaterialTheme.spacing.u0_125),
                            color = SmartAlertColor.black70,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = null,
                            modifier = Modifier.rotate(arrowRotation),
                            tint = SmartAlertColor.black70,
                        )
                    }
                }
            } else {
                // Each in-between stop draws a sizing.u3 line below itself, so the chain runs from
                // the start, through every connection, down to the end stop. An empty list simply
                // joins the start straight to the end.
                inBetweenSegments.forEach { segment ->
                    nlpManagementUsageTrackingSegment(
                        segment = segment,
                        spacing = MaterialTheme.sizing.u3,
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The end stop has no spacing, so the route ends here. weight(1f) leaves room
                    // for the arrow at the right.
                    nlpManagementUsageTrackingSegment(
                        modifier = Modifier.weight(1f),
                        segment = endSegment,
                    )

                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.rotate(arrowRotation),
                        tint = SmartAlertColor.black70,
                    )
                }
            }
        }
    }
}

/**
 * Draws one stop as a row of marker, time, label and optional price, plus an optional connector
 * below. The caller's modifier applies to the outer column, and spacing sets the connector's
 * height.
 */
@Composable
private fun nlpManagementUsageTrackingSegment(
    segment: NlpUsageTrackingSegmentUiModel,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A non-null iconId is loaded as a vector resource and tinted primary. Icon returns
            // Unit, which is not null, so the run branch only runs when iconId is null.
            segment.iconId?.let { icon ->
                Icon(
                    imageVector = ImageVector.vectorResource(icon),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            } ?: run {
                // Without an icon, the segment shows a line ending in a circle
                Column(
                    modifier = Modifier.size(MaterialTheme.sizing.u3),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    nlpManagementUsageTrackingSegmentLine(Modifier.height(MaterialTheme.sizing.u0_75))
                    // The hollow circle is sizing.u1_5 across with a u0_25 border. It sits under a
                    // u0_75 line stub, centred in the sizing.u3 box, so a line coming from the
                    // segment above runs into the circle.
                    Box(
                        modifier = Modifier
                            .size(MaterialTheme.sizing.u1_5)
                            .border(
                                MaterialTheme.sizing.u0_25,
                                MaterialTheme.colorScheme.primary,
                                shape = CircleShape,
                            ),
                    )
                }
            }
            // Keeps a u1_5 gap between the marker and the time. The collapsed summary copies this
            // gap to line up with it.
            Spacer(Modifier.width(MaterialTheme.spacing.u1_5))
            Text(
                text = segment.time,
                color = SmartAlertColor.black70,
                style = MaterialTheme.typography.bodyMedium,
            )
            // weight(1f) lets the label fill the space between the time and the price, so the
            // price always sits at the right edge and a long label wraps rather than pushing it
            // off.
            Text(
                text = segment.label,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = MaterialTheme.spacing.u1_5),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
            )
            // The price is optional; with a null price nothing is drawn and the label takes the
            // full width.
            segment.price?.let {
                Text(
                    text = it,
                    color = SmartAlertColor.black70,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // A spacing of zero or less draws no connector. For example, the default 0.dp leaves
        // nothing, while sizing.u3 adds a u3-tall line under the marker.
        if (spacing > 0.dp) {
            nlpManagementUsageTrackingSegmentLine(Modifier.height(spacing))
        }
    }
}

/**
 * Draws one connector piece: a primary-coloured divider u0_5 wide, centred in a box sizing.u3 wide
 * so it lines up with the circle markers. The caller sets the height through the modifier.
 */
@Composable
internal fun nlpManagementUsageTrackingSegmentLine(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.width(MaterialTheme.sizing.u3),
        contentAlignment = Alignment.Center,
    ) {
        VerticalDivider(
            modifier = Modifier
                .width(MaterialTheme.sizing.u0_5)
                .background(MaterialTheme.colorScheme.primary),
        )
    }
}

/**
 * Shows a full-width button with a caption from labelRes underneath. The two are centred and u1
 * apart.
 */
@Composable
fun NlpUsageTrackingFooter(buttonUiModel: RssButtonUiModel, @StringRes labelRes: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.u2)
            .padding(top = MaterialTheme.spacing.u1, bottom = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RssButton(
            uiModel = buttonUiModel,
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            text = stringResource(labelRes),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun nlpManagementUsageTrackingSegmentPreview(@PreviewParameter(NlpUsageTrackingSegmentPreviewParam::class) model: NlpUsageTrackingSegmentUiModel) {
    RatpTheme {
        nlpManagementUsageTrackingSegment(
            segment = NlpUsageTrackingSegmentUiModel(
                iconId = model.iconId,
                time = model.time,
                label = model.label,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun nlpManagementSingleSegmentTripPreview() {
    RatpTheme {
        NlpUsageTrackingSingleSegmentTrip(sampleSegment)
    }
}

@Preview(showBackground = true)
@Composable
private fun nlpManagementTwoSegmentTripPreview() {
    RatpTheme {
        // The first sample segment has the metro icon and the last has none, so this preview shows
        // both kinds of marker.
        NlpUsageTrackingTwoSegmentTrip(sampleSegments.first(), sampleSegments.last())
    }
}

@Preview(showBackground = true)
@Composable
private fun nlpManagementUsageTrackingSegmentLinePreview() {
    RatpTheme {
        nlpManagementUsageTrackingSegmentLine()
    }
}

@Preview(showBackground = true)
@Composable
private fun nlpManagementDayHeaderPreview() {
    RatpTheme {
        NlpUsageTrackingDayHeader(
            date = "Samedi 03/08/2024",
            totalPrice = "3,60 €",
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun nlpManagementFooterPreview() {
    RatpTheme {
        val buttonUiModel = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextString("My Title Button")),
            onClick = {},
        )
        NlpUsageTrackingFooter(
            buttonUiModel = buttonUiModel,
            labelRes = R.string.nlp_usage_tracking_footer_copy_summary,
        )
    }
}

/**
 * The end segment is built without an icon, so it always shows the circle marker, and the
 * in-between segments lose any price.
 */
@Preview(name = "Nlp mandate item", showBackground = true)
@Composable
private fun nlpManagementMultipleSegmentTripPreview(@PreviewParameter(NlpUsageTrackingItemPreviewParam::class) trip: NlpUsageTrackingItemUiModel) {
    RatpTheme {
        NlpUsageTrackingMultipleSegmentTrip(
            startSegment = NlpUsageTrackingSegmentUiModel(
                iconId = trip.startSegment.iconId,
                time = trip.startSegment.time,
                label = trip.startSegment.label,
                price = trip.startSegment.price,
            ),
            endSegment = NlpUsageTrackingSegmentUiModel(
                time = trip.endSegment.time,
                label = trip.endSegment.label,
            ),
            inBetweenSegments = trip.inBetweenSegments.map {
                NlpUsageTrackingSegmentUiModel(
                    iconId = it.iconId,
                    time = it.time,
                    label = it.label,
                )
            },
            connectionsLabel = trip.connectionsLabel,
            expanded = trip.expanded,
        )
    }
}

/**
 * The sample stop has no icon, so it draws the line-and-circle marker.
 */
private val sampleSegment = NlpUsageTrackingSegmentUiModel(
    time = "12:14",
    label = "Reuilly - Diderot",
)

/**
 * The start stop carries both an icon and a price, which covers every branch of the segment row.
 * The in-between stop shows an icon at a connection.
 */
private val sampleTrip = NlpUsageTrackingItemUiModel(
    startSegment = NlpUsageTrackingSegmentUiModel(
        iconId = R.drawable.ic_generic_metro_no_bg,
        time = "12:14",
        label = "Reuilly - Diderot",
        price = "1,99 €",
    ),
    endSegment = NlpUsageTrackingSegmentUiModel(
        time = "12:28",
        label = "Charles de Gaulle - Etoile",
    ),
    inBetweenSegments = listOf(
        NlpUsageTrackingSegmentUiModel(
            iconId = R.drawable.ic_nlp_usage_train_rer,
            time = "12:24",
            label = "Gare de Lyon",
        ),
    ),
    connectionsLabel = "2 correspondances",
)

@JvmField
internal val sampleTrips = arrayOf(
    sampleTrip,
    sampleTrip.copy(expanded = true),
)

/**
 * A copy with the metro icon comes first and the icon-less sample comes last. The two-segment
 * preview picks them with first() and last().
 */
@JvmField
internal val sampleSegments = arrayOf(
    sampleSegment.copy(
        iconId = R.drawable.ic_generic_metro_no_bg,
    ),
    sampleSegment,
)
