/*
 * Wraps one scheduled next time as a list row, pairing a layout with its view holder.
 */
package fr.galrotec.feature.nextstops.apix.model

import android.view.View
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.ui.viewholder.NextStopScheduledViewHolder

/**
 * Equality compares only the wrapped scheduled time, since the layout is declared in the body.
 */
data class ScheduledNextStopUiModel(
    val nextTimeScheduledUiModel: NextTimeScheduledUiModel
) : NextStopsUiModel() {
    override val layoutResId: Int = R.layout.next_stops_scheduled_next_stop

    override fun createViewHolder(itemView: View): NextStopScheduledViewHolder = NextStopScheduledViewHolder(itemView)
}
