package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes

// Written from its callers in TicketsNlpManagementUsageTrackingListComponent.kt: one stop of a
// usage-tracking trip (its line icon when it has one, the time, the station, and the trip price on
// the start segment).
data class NlpUsageTrackingSegmentUiModel(
    @DrawableRes val iconId: Int? = null,
    val time: String,
    val label: String,
    val price: String? = null,
)

/** A trip with connections: its start and end, the connections between, collapsed or expanded. */
data class NlpUsageTrackingItemUiModel(
    val startSegment: NlpUsageTrackingSegmentUiModel,
    val endSegment: NlpUsageTrackingSegmentUiModel,
    val inBetweenSegments: List<NlpUsageTrackingSegmentUiModel>,
    val connectionsLabel: String,
    val expanded: Boolean = false,
)
