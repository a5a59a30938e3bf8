/*
 * Preview content that renders a segment description for a 269 m, 3 min leg, passing true as its
 * flag.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.runtime.Composable

internal val roadmapSegmentDescriptionPreviewContent: @Composable () -> Unit = {
    RoadmapSegmentDescription(
        "269 m | 3 min",
        true
    )
}
