/*
 * Shows a section label in the route result list by writing the model's label into the
 * section_header text view.
 */
package fr.galrotec.feature.route.result.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.model.RouteSearchLabelUiModel
import fr.galrotec.library.design.adapter.ViewHolder

@StabilityInferred(parameters = 1)
class RouteSearchLabelViewHolder(itemView: View) : ViewHolder<RouteSearchLabelUiModel>(itemView) {

    override fun bind(data: RouteSearchLabelUiModel) {
        // The text view is looked up on every bind rather than cached.
        itemView.findViewById<TextView>(R.id.section_header).text = data.label
    }
}
