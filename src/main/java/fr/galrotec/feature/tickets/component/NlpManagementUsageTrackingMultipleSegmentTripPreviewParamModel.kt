package fr.galrotec.feature.tickets.component

/**
 * A preview model for a multiple segment trip used by the NLP management usage tracking component.
 *
 * It includes a start segment, an end segment, and a list of in-between segments.
 * The model also allows control over the visibility of the content.
 *
 * @param startSegment The first segment of the trip.
 * @param endSegment The last segment of the trip.
 * @param inBetweenSegments A list of segments between the start and end segments.
 * @param connectionsLabel a content description of the connections between the start and the end segment
 * @param isContentVisible A flag indicating whether the content should be visible or not.
 *                         Defaults to false.
 */
internal data class NlpManagementUsageTrackingMultipleSegmentTripPreviewParamModel(
    val startSegment: NlpUsageTrackingSegmentUiModel,
    val endSegment: NlpUsageTrackingSegmentUiModel,
    val inBetweenSegments: List<NlpUsageTrackingSegmentUiModel>,
    val connectionsLabel: String,
    val isContentVisible: Boolean = false,
)
