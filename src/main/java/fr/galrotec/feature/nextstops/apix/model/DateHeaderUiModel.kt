/*
 * Row model carrying one date label, tied to the next_stops_date_header layout and a
 * DateHeaderViewHolder built on a given view.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.view.View
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.ui.viewholder.DateHeaderViewHolder

/**
 * As a data class, two headers with the same label compare equal.
 */
data class DateHeaderUiModel(
    val dateLabel: String,
) : NextStopsUiModel() {
    override fun createViewHolder(itemView: View) = DateHeaderViewHolder(itemView)

    override val layoutResId: Int
        get() = R.layout.next_stops_date_header
}
