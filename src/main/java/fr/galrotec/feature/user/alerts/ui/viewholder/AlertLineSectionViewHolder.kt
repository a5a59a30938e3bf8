/*
 * Sets an alert list section header's title from the model's string resource id.
 */
package fr.galrotec.feature.user.alerts.ui.viewholder

import android.view.View
import android.widget.TextView
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.model.AlertLineModeUiModel
import fr.galrotec.library.design.adapter.ViewHolder

/** Alert line mode ViewHolder. */
class AlertLineSectionViewHolder(itemView: View) : ViewHolder<AlertLineModeUiModel>(itemView) {

    override fun bind(data: AlertLineModeUiModel) {
        // When name is null, the title is left with whatever text it already had.
        data.name?.let { nameResource ->
            itemView.findViewById<TextView>(R.id.line_section_title).text = context.getText(nameResource)
        }
    }
}
