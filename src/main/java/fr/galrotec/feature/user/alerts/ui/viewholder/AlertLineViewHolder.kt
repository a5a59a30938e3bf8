/*
 * Binds one alert line row: the transport icon, with the line code as its accessibility
 * description, and up to two direction labels drawn in black. The views are looked up once at
 * construction and reused on every bind. The mode icon layout is always hidden. Each label's
 * visibility is set in both branches, so a label with no direction is hidden.
 */
package fr.galrotec.feature.user.alerts.ui.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.model.AlertLineItemUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.setTransportIconDrawable

/** Alert line ViewHolder. */
class AlertLineViewHolder(itemView: View) : ViewHolder<AlertLineItemUiModel>(itemView) {

    private val modeIconLayout: View = itemView.findViewById(R.id.mode_icon_layout)
    private val lineIcon: ImageView = itemView.findViewById(R.id.line_icon) as ImageView
    private val lineDirection1: TextView = itemView.findViewById(R.id.line_direction_1) as TextView
    private val lineDirection2: TextView = itemView.findViewById(R.id.line_direction_2) as TextView

    override fun bind(data: AlertLineItemUiModel) {
        lineIcon.setTransportIconDrawable(data.lineIcon)
        lineIcon.contentDescription = data.code
        modeIconLayout.visibility = View.GONE

        lineDirection1.setTextColor(Color.BLACK)
        if (data.directions.isNotEmpty()) {
            // A multi-line direction becomes a single line, e.g. "A\nB" shows as "A / B".
            lineDirection1.text = data.directions[0].replace("\n", " / ")
            lineDirection1.visibility = View.VISIBLE
        } else {
            lineDirection1.visibility = View.GONE
        }

        lineDirection2.setTextColor(Color.BLACK)
        // Only the first two directions are shown; any further entries are ignored.
        if (data.directions.size > 1) {
            lineDirection2.text = data.directions[1].replace("\n", " / ")
            lineDirection2.visibility = View.VISIBLE
        } else {
            lineDirection2.visibility = View.GONE
        }
    }
}
