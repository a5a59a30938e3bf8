/*
 * Binds a row that shows a line icon, the current direction and, when present, the opposite
 * direction with a switch icon. The line icon is drawn through bindLineIcon, and the content
 * description comes straight from the model rather than being built from the texts shown.
 */
package fr.galrotec.feature.nextstops.ui.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.DirectionsUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.transportIcon

class DirectionsViewHolder(itemView: View) : ViewHolder<DirectionsUiModel>(itemView) {
    override fun bind(data: DirectionsUiModel) {
        val spannableStringBuilder = SpannableStringBuilder()
        if (data.lineDrawable != null) {
            spannableStringBuilder.apply {
                transportIcon(data.lineDrawable, itemView.context)
            }
        }
        itemView.findViewById<TextView>(R.id.line_icon).bindLineIcon(itemView.context, data.lineDrawable, data.lineSituationIcon)
        itemView.findViewById<TextView>(R.id.current_direction_name).text = data.currentDirection
        val oppositeText: TextView = itemView.findViewById(R.id.opposite_direction_name)
        // A null or empty second direction hides both the opposite name and the switch icon, so a
        // one-way row shows no switch; both branches set visibility because a recycled row keeps
        // its previous state.
        if (data.secondDirection?.isNotEmpty() == true) {
            oppositeText.apply {
                text = data.secondDirection
                visibility = View.VISIBLE
            }
            itemView.findViewById<ImageView>(R.id.directions_switch).visibility = View.VISIBLE
        } else {
            oppositeText.apply {
                visibility = View.GONE
            }
            itemView.findViewById<ImageView>(R.id.directions_switch).visibility = View.GONE
        }
        // The start spacer is made visible on every bind, whatever the second direction.
        itemView.findViewById<Space>(R.id.space_direction_start).visibility = View.VISIBLE
        itemView.contentDescription = data.contentDescription
    }
}
