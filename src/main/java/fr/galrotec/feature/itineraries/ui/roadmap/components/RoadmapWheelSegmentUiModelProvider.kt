package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel

/**
 * The Kotlin form of RoadmapWheelSegmentUiModelProvider.java, whose model carries a Compose colour
 * that Java cannot build: one shared-vehicle ride.
 */
class RoadmapWheelSegmentUiModelProvider : PreviewParameterProvider<RoadmapStepUiModel.WheelSegment> {
    override val values = sequenceOf(
        RoadmapStepUiModel.WheelSegment(Color(4278246656L), "1,8 km | 8 min", true, "content description"),
    )
}
