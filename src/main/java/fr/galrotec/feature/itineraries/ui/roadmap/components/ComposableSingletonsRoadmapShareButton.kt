/*
 * Preview content rendering the share button with a no-op click handler.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.runtime.Composable

internal val roadmapShareButtonPreviewContent: @Composable () -> Unit = {
    RoadmapShareButton({ })
}
