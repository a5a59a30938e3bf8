/*
 * Fills the journey summary row with duration, items and details text, and sets a content
 * description that covers the whole row.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import android.widget.TextView
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.SummaryUiModel
import fr.galrotec.library.design.adapter.ViewHolder

class SummaryViewHolder(itemView: View) : ViewHolder<SummaryUiModel>(itemView) {
  override fun bind(data: SummaryUiModel) {
    itemView.findViewById<TextView>(R.id.roadmap_summary_duration).text = data.duration
    itemView.findViewById<TextView>(R.id.roadmap_summary_items).text = data.items
    val detailsLabel = itemView.findViewById<TextView>(R.id.roadmap_summary_details)
    detailsLabel.text = data.details
    // Empty details hide the label, so no blank line is left.
    detailsLabel.visibility = if (data.details.isEmpty()) View.GONE else View.VISIBLE
    // The content description is set on the whole item, so the row is described as one unit rather
    // than as separate labels.
    itemView.contentDescription = data.contentDescription
  }

}
