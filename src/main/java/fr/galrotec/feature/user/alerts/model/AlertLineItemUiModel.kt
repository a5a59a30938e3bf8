/*
 * One line row of the alerts list, with its id, name, code, direction labels and icon, shown by
 * the two-direction item layout.
 */
package fr.galrotec.feature.user.alerts.model

import android.graphics.drawable.Drawable
import android.view.View
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.ui.viewholder.AlertLineViewHolder
import fr.galrotec.library.design.model.ListItemUiModel

data class AlertLineItemUiModel(
    val lineId: String,
    val name: String,
    val code: String,
    val directions: List<String>,
    val lineIcon: Drawable,
) : ListItemUiModel {

    override val layoutResId = R.layout.item_line_two_directions

    /**
     * Line rows respond to taps. Section titles from AlertLineModeUiModel do not.
     */
    override val isClickable = true

    override fun createViewHolder(itemView: View) = AlertLineViewHolder(itemView)

}
