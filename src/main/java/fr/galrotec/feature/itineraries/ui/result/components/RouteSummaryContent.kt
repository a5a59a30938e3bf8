/*
 * Renders one itinerary result as a vertical card. From top to bottom it shows an optional
 * scrolling row of tags, a row pairing the steps with the duration, and a row of route details
 * with an optional schedule. Below those comes at most one of the next transit stops or the
 * docking station info, then any perturbation notice. Every section reads from a single
 * RouteSummaryUiModel, and a null or empty field just drops its section. Tags are emitted through
 * a LazyListScope extension so the LazyRow can key them by tag id.
 */
package fr.galrotec.feature.itineraries.ui.result.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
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
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.model.ItineraryTag
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteUiModel.RouteSummaryUiModel
import fr.galrotec.feature.itineraries.ui.components.ItinerarySteps
import fr.galrotec.feature.itineraries.ui.components.RouteDetailsContent
import fr.galrotec.feature.itineraries.ui.components.RouteDuration
import fr.galrotec.feature.itineraries.ui.components.RouteTag
import fr.galrotec.feature.itineraries.ui.result.helper.RouteSummaryProvider

@Composable
fun RouteSummaryContent(
    route: RouteSummaryUiModel,
    modifier: Modifier = Modifier
) {
    val spacing = MaterialTheme.spacing
    // The minimum height keeps the card from shrinking below the dimension resource when the
    // optional sections are absent.
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = dimensionResource(R.dimen.route_summary_min_height))
            .padding(vertical = spacing.u1_5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tags may be null or empty, and in both cases the row is skipped so no empty padded strip
        // is laid out.
        if (!route.tags.isNullOrEmpty()) {
            // Content padding sits inside the scrollable area, so tags can scroll into the side
            // spacing instead of being clipped at it.
            LazyRow(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(bottom = spacing.u0_75),
                contentPadding = PaddingValues(horizontal = spacing.u2),
                horizontalArrangement = Arrangement.spacedBy(spacing.u1)
            ) {
                populateTags(route)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.u2),
            horizontalArrangement = Arrangement.spacedBy(spacing.u1),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight gives the steps whatever width is left after the duration is measured, so the
            // duration always keeps its natural width.
            ItinerarySteps(
                steps = route.steps,
                modifier = Modifier.weight(1f)
            )
            RouteDuration(
                duration = route.duration,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = spacing.u2, top = spacing.u1, end = spacing.u2),
            horizontalArrangement = Arrangement.spacedBy(spacing.u1),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RouteDetailsContent(
                routeDetails = route.details,
                modifier = Modifier.weight(1f)
            )
            // The schedule is optional; without it the details take the full row width.
            route.schedule?.let {
                RouteDetailsScheduleContent(uiModel = it, modifier = Modifier)
            }
        }
        when {
            // The when takes only the first matching branch, so next stops win: a route with both
            // next stops and docking station details shows only the next stops.
            route.firstTransitDetails?.nextStops != null -> {
                RouteTransitNextStops(
                    firstTransitDetails = route.firstTransitDetails,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = spacing.u2,
                            top = spacing.u1,
                            end = spacing.u2
                        )
                )
            }
            route.dockingStationDetails != null -> {
                RouteDockingStationContent(
                    details = route.dockingStationDetails,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = spacing.u2,
                            top = spacing.u1,
                            end = spacing.u2
                        )
                )
            }
        }

        // This sits outside the when, so the perturbation notice can appear together with either
        // section above.
        route.perturbation?.let {
            RouteDetailsPerturbationContent(
                uiModel = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing.u2, top = spacing.u1, end = spacing.u2)
            )
        }
    }
}

/**
 * Tags are read again with orEmpty because the field is nullable, even though the caller already
 * checked it. Ids must be unique within the list, since LazyRow rejects duplicate keys.
 */
private fun LazyListScope.populateTags(route: RouteSummaryUiModel) {
    items(
        items = route.tags.orEmpty(),
        key = ItineraryTag::id,
    ) {
        RouteTag(
            text = it.name,
            modifier = Modifier.clearAndSetSemantics { contentDescription = it.accessibilityName },
            textColor = Color(it.textColor),
            backgroundColor = Color(it.backgroundColor),
            iconUrl = it.iconUrl
        )
    }
}

@Preview(showBackground = true)
@Composable
fun RouteSummaryContentPreview(
    @PreviewParameter(RouteSummaryProvider::class) route: RouteSummaryUiModel
) {
    // The theme wrapper is needed so that MaterialTheme.spacing and the color scheme resolve in
    // the preview.
    RatpTheme {
        RouteSummaryContent(route)
    }
}
