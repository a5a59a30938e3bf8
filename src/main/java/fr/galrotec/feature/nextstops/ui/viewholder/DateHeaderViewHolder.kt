/*
 * Shows one date header row: bind writes the model's date label into the date_label text and
 * reuses it inside a formatted accessibility string set as the row's content description.
 */
package fr.galrotec.feature.nextstops.ui.viewholder

import android.view.View
import android.widget.TextView
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.DateHeaderUiModel
import fr.galrotec.library.design.adapter.ViewHolder

class DateHeaderViewHolder(itemView: View) : ViewHolder<DateHeaderUiModel>(itemView) {
    override fun bind(data: DateHeaderUiModel) {
        itemView.findViewById<TextView>(R.id.date_label).text = data.dateLabel
        itemView.contentDescription = context.getString(R.string.next_stops_accessibility_next_stops, data.dateLabel)
    }
}
