/*
 * Sets a spacer row's height from the model's dp value on each bind.
 */
package fr.galrotec.feature.route.result.ui.viewholder

import android.view.View

import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultSpaceUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.dpToPx

internal class RouteSearchResultSpaceViewHolder(
    itemView: View,
) : ViewHolder<RouteSearchResultSpaceUiModel>(itemView) {

    private val spaceView: View = itemView.findViewById(R.id.route_space)

    override fun bind(data: RouteSearchResultSpaceUiModel) {
        spaceView.apply {
            val params = layoutParams
            // toInt truncates before conversion, so 12.7 dp becomes 12 dp, then pixels.
            params.height = data.heightInDp.toInt().dpToPx
            // Reassigning layoutParams triggers a relayout; mutating the object alone would not.
            layoutParams = params
        }
    }
}
