/*
 * Section header row in the route result list: it carries a text label, inflates the section
 * header layout, is not clickable and binds through RouteSearchLabelViewHolder.
 */
package fr.galrotec.feature.route.result.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.viewholder.RouteSearchLabelViewHolder
import fr.galrotec.library.design.adapter.ViewHolder

data class RouteSearchLabelUiModel(
    override val itemId: Int,
    val label: String,
) : RouteUiModel {

    override val layoutResId: Int
        get() = R.layout.item_section_header

    override val isClickable: Boolean
        get() = false

    /**
     * Fixed view type 11; the other models here use 2, 13 and 101.
     */
    override val itemType: Int
        get() = 11

    override fun createViewHolder(itemView: View): ViewHolder<*> {
        return RouteSearchLabelViewHolder(itemView)
    }
}
