/*
 * Shows a stop area name as a header row by writing the model's stopAreaName into the header_title
 * text on each bind.
 */
package fr.galrotec.feature.nextstops.ui.viewholder

import android.view.View
import android.widget.TextView
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.StopAreaNameUiModel
import fr.galrotec.library.design.adapter.ViewHolder

class StopAreaNameViewHolder(itemView: View) : ViewHolder<StopAreaNameUiModel>(itemView) {
    override fun bind(data: StopAreaNameUiModel) {
        itemView.findViewById<TextView>(R.id.header_title).text = data.stopAreaName
    }
}
