/*
 * Binds the first and last departures into two NextStopView instances, each with a label and a
 * time. A missing time shows a visible no-info text, while the content description uses a separate
 * accessibility no-info string, so screen readers may hear different wording than what is
 * displayed.
 */
package fr.galrotec.feature.nextstops.ui.viewholder

import android.view.View
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.FirstLastStopUiModel
import fr.galrotec.feature.nextstops.ui.NextStopView
import fr.galrotec.library.design.adapter.ViewHolder

class FirstLastStopViewHolder(itemView: View) : ViewHolder<FirstLastStopUiModel>(itemView) {

    override fun bind(data: FirstLastStopUiModel) {
        // Bind first stop
        val firstLabel = context.getString(R.string.aroundme_details_nextstops_first)
        itemView.findViewById<NextStopView>(R.id.first_stop_view).bindDeparture(
            firstLabel,
            data.first ?: context.getString(R.string.next_stops_first_last_stop_no_info)
        )
        // The description is the label and the time joined by a space, for example a label "First"
        // and a time "05:30" give "First 05:30".
        itemView.findViewById<NextStopView>(R.id.first_stop_view).contentDescription =
            "$firstLabel ${data.first ?: context.getString(R.string.next_stops_accessibility_first_last_no_info)}"

        // Bind last stop
        val lastLabel = context.getString(R.string.aroundme_details_nextstops_last)
        itemView.findViewById<NextStopView>(R.id.last_stop_view).bindDeparture(
            lastLabel,
            data.last ?: context.getString(R.string.next_stops_first_last_stop_no_info)
        )
        itemView.findViewById<NextStopView>(R.id.last_stop_view).contentDescription =
            "$lastLabel ${data.last ?: context.getString(R.string.next_stops_accessibility_first_last_no_info)}"
    }
}
