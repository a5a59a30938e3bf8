/*
 * Bundles a roadmap header's steps, duration, optional perturbation color, route details and
 * accessibility text.
 */
package fr.galrotec.feature.itineraries.model

import androidx.compose.ui.graphics.Color

data class RoadmapHeaderUiModel(
    val steps : List<ItineraryStepUiModel>,
    val duration : String,
    val perturbationColor : Color?,
    val details : RouteDetailsUiModel,
    val contentDescription : String
)
