/*
 * Lays out one route result as a vertical stack of pre-formatted text: an optional end-aligned
 * strip of tags, a row pairing the items text with the duration, a row pairing the details with
 * the schedule, and an optional comment line. Each value is shown as the caller passes it, and the
 * composable does no formatting of its own. A preview feeds sample text and two tags, so every
 * optional section is drawn.
 */
package fr.galrotec.feature.route.result.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.model.ItineraryTag
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.ui.component.RouteDetails
import fr.galrotec.feature.route.common.ui.component.RouteDuration
import fr.galrotec.feature.route.common.ui.component.RouteItems
import fr.galrotec.feature.route.common.ui.component.RouteTag

/**
 * A null or empty tag list skips the tag strip, and a null or empty comment skips the last line.
 * The caller's modifier applies only to the outer column.
 */
@Composable
internal fun RouteSummary(
    items: CharSequence,
    duration: CharSequence,
    schedule: CharSequence,
    details: CharSequence,
    comment: CharSequence?,
    tags: List<ItineraryTag>?,
    modifier: Modifier = Modifier,
) {
    // The minimum height from the dimension resource keeps the card at a steady size even when
    // both the tags and the comment are absent.
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = dimensionResource(R.dimen.route_summary_min_height))
            .padding(vertical = MaterialTheme.spacing.s),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Null and empty are handled alike, so an empty strip never takes up space or adds its
        // bottom padding.
        if (tags != null && tags.isNotEmpty()) {
            // Alignment.End follows layout direction, so the strip sits at the trailing edge. It
            // scrolls horizontally when the tags are wider than the card.
            LazyRow(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(bottom = MaterialTheme.spacing.ms),
                contentPadding = PaddingValues(
                    start = MaterialTheme.spacing.s,
                    end = MaterialTheme.spacing.s,
                ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.xs),
            ) {
                // Keying by tag.id keeps each item's identity across recompositions. LazyRow
                // rejects duplicate keys, so ids must be unique within the list.
                items(
                    tags,
                    key = { tag -> tag.id },
                    itemContent = { tag ->
                        RouteTag(
                            name = tag.name,
                            textColor = Color(tag.textColor),
                            iconBackgroundColor = Color(tag.backgroundColor),
                            iconUrl = tag.iconUrl,
                            modifier = Modifier.clearAndSetSemantics {
                                contentDescription = tag.accessibilityName
                            },
                        )
                    },
                )
            }
        }
        // Duration is measured at its natural width first. The weighted items text then gets the
        // remaining width, so long items text wraps instead of pushing the duration off the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.s),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.xs),
            verticalAlignment = Alignment.Top,
        ) {
            RouteItems(
                text = items,
                modifier = Modifier.weight(1f),
            )
            RouteDuration(
                text = duration,
            )
        }
        // The second row mirrors the first with a small top gap: details take the remaining width,
        // and the schedule keeps its natural width at the trailing side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.spacing.s,
                    top = MaterialTheme.spacing.xxxs,
                    end = MaterialTheme.spacing.s,
                ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.xs),
            verticalAlignment = Alignment.Top,
        ) {
            RouteDetails(
                text = details,
                modifier = Modifier.weight(1f),
            )

            RouteDetails(
                details = schedule,
                textColor = SmartAlertColor.black60,
            )
        }

        // The isNullOrEmpty contract smart-casts comment to non-null, so it can be passed on
        // without a null check.
        if (!comment.isNullOrEmpty()) {
            RouteDetails(
                details = comment,
                textColor = SmartAlertColor.black60,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.spacing.s,
                        top = MaterialTheme.spacing.xxxs,
                        end = MaterialTheme.spacing.s,
                    ),
                showComment = true,
            )
        }
    }
}

/**
 * Every optional argument is filled in, so the preview shows the tag strip, both rows and the
 * comment together.
 */
@Preview
@Composable
private fun RouteSummaryPreview() {
    RatpTheme {
        RouteSummary(
            items = "3 trains · 1 correspondance",
            duration = "Départ 10:32 Arrivée 10:49",
            schedule = "Dans 5 min",
            details = "En avance de 2 minutes",
            comment = "Perturbé entre Châtelet et Saint-Michel",
            tags = listOf(
                ItineraryTag(
                    id = "1",
                    name = "Accessible",
                    textColor = 0xFF000000,
                    backgroundColor = 0xFFFFFFFF,
                    iconUrl = "https://icons.example/accessible.png",
                    accessibilityName = "Accessible",
                ),
                ItineraryTag(
                    id = "2",
                    name = "Perturbé",
                    textColor = 0xFFB01040,
                    backgroundColor = 0xFFFFDCE0,
                    iconUrl = "https://icons.example/disrupted.png",
                    accessibilityName = "Perturbé",
                ),
            ),
        )
    }
}
