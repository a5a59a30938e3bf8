package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes

/**
 * One stop of a tracked trip: its line icon (none on the trip's end), time and station, and the
 * trip's price on its first segment only. Written from the usage-tracking list that draws it and
 * the management route that fills it.
 */
data class NlpUsageTrackingSegmentUiModel(
    @DrawableRes val iconId: Int? = null,
    val time: String,
    val label: String,
    val price: String? = null,
)
