/*
 * Describes one non-clickable footer notice row in the route results list. It holds a string
 * resource id, which RouteSearchFooterNoticeViewHolder turns into text when the row is bound.
 */
package fr.galrotec.feature.route.result.ui.model

import android.view.View
import androidx.annotation.StringRes
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.viewholder.RouteSearchFooterNoticeViewHolder
import fr.galrotec.library.design.adapter.ViewHolder

data class RouteSearchFooterNoticeUiModel(
    @StringRes val information: Int,
) : RouteUiModel {
    /**
     * An Int's hashCode is the value itself, so two notices with the same resource share one item
     * id.
     */
    override val itemId: Int
        get() = information.hashCode()

    override val itemType: Int
        get() = 14

    override val layoutResId: Int
        get() = R.layout.route_result_footer_notice

    override val isClickable: Boolean
        get() = false

    override fun createViewHolder(itemView: View): ViewHolder<*> {
        return RouteSearchFooterNoticeViewHolder(itemView)
    }
}
