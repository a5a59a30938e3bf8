/*
 * Draws a roadmap header: a top row holds the itinerary steps and the duration, and the route
 * details sit beneath the steps. A ConstraintLayout positions the three pieces relative to each
 * other. The whole header is exposed to accessibility as a single node that carries the model's
 * description. A preview renders the header inside the app theme for each model that the provider
 * supplies.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.model.RoadmapHeaderUiModel
import fr.galrotec.feature.itineraries.ui.components.ItineraryDuration
import fr.galrotec.feature.itineraries.ui.components.ItinerarySteps
import fr.galrotec.feature.itineraries.ui.components.RouteDetailsContent

@Composable
public fun RoadmapHeader(uiModel: RoadmapHeaderUiModel, modifier: Modifier = Modifier) {
    // The two padding calls add up, so the top inset is u2 plus u0_5, while the other sides get
    // u2.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(MaterialTheme.spacing.u2)
            .padding(top = MaterialTheme.spacing.u0_5)
            .clearAndSetSemantics {
                // This replaces the children's semantics, so screen readers announce only this
                // description rather than each step, duration and detail.
                contentDescription = uiModel.contentDescription
            },
    ) {
        val (stepsRef, detailsRef, durationRef) = createRefs()

        // Steps fill the width left of the duration
        ItinerarySteps(
            steps = uiModel.steps,
            modifier = Modifier
                .constrainAs(stepsRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(durationRef.start)
                    // The width comes from the start and end links, so the steps are bounded by
                    // the space before the duration, and the end padding keeps a gap from it.
                    width = Dimension.fillToConstraints
                }
                .padding(end = MaterialTheme.spacing.u1_5),
        )
        ItineraryDuration(
            duration = uiModel.duration,
            color = uiModel.perturbationColor,
            modifier = Modifier.constrainAs(durationRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
        )
        RouteDetailsContent(
            routeDetails = uiModel.details,
            modifier = Modifier
                .constrainAs(detailsRef) {
                    start.linkTo(parent.start)
                    // The details hang below the steps only, not below the duration, and are
                    // constrained at the start alone.
                    top.linkTo(stepsRef.bottom)
                }
                .padding(top = MaterialTheme.spacing.u1),
        )
    }
}

@Composable
@Preview(group = "Roadmap", name = "Header", showBackground = true)
public fun RoadmapHeaderPreview(
    @PreviewParameter(RoadmapHeaderUiModelProvider::class)  uiModel: RoadmapHeaderUiModel
) {
    // The header is wrapped in RatpTheme so that its theme lookups resolve in the preview.
    RatpTheme {
        RoadmapHeader(uiModel = uiModel)
    }
}
