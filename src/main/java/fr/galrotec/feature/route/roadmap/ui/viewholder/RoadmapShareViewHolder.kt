/*
 * Shows a share button. A debounced click runs a listener that is supplied separately through
 * bindClickListener.
 */
package fr.galrotec.feature.route.roadmap.ui.viewholder

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapShareUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

class RoadmapShareViewHolder(itemView: View) : ViewHolder<RoadmapShareUiModel>(itemView) {
    private var clickListener: (() -> Unit)? = null

    override fun bind(data: RoadmapShareUiModel) {
        val button = itemView.findViewById<View>(R.id.roadmap_share_button)
        // The listener field is read when the click happens, not at bind time. So
        // bindClickListener may come before or after bind, and clicks do nothing until it is set.
        button.setDebouncedOnClickListener { clickListener?.invoke() }
    }
    fun bindClickListener(listener: () -> Unit) {
        clickListener = listener
    }
}
