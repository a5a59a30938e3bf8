package fr.galrotec.feature.tickets.component

/**
 * A trip with connections as the usage-tracking list draws it: first and last segments, the
 * connections between them, their summary label, and whether the connections start unfolded.
 * Written from its callers (the multiple-segment trip previews and their parameter provider).
 */
data class NlpUsageTrackingItemUiModel(
    val startSegment: NlpUsageTrackingSegmentUiModel,
    val endSegment: NlpUsageTrackingSegmentUiModel,
    val inBetweenSegments: List<NlpUsageTrackingSegmentUiModel>,
    val connectionsLabel: String,
    val expanded: Boolean = false,
)
