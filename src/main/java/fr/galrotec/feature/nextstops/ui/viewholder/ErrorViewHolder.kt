/*
 * Shows an unavailability message whose wording depends on which kind of next stops is still
 * available, and applies the model's top padding.
 */
package fr.galrotec.feature.nextstops.ui.viewholder

import android.view.View
import android.widget.TextView
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.ErrorUiModel
import fr.galrotec.library.design.adapter.ViewHolder

class ErrorViewHolder(itemView: View) : ViewHolder<ErrorUiModel>(itemView) {
    val label: TextView? = itemView.findViewById(R.id.error)

    override fun bind(data: ErrorUiModel) {
        // A true hasRealTimeNextStops picks the scheduled-unavailable text; false picks the
        // real-time-unavailable one.
        label?.setText(if (data.hasRealTimeNextStops) R.string.next_stops_scheduled_unavailable else R.string.next_stops_real_time_unavailable)
        itemView.setPadding(itemView.paddingLeft, data.paddingTop, itemView.paddingRight, itemView.paddingBottom)
    }
}
