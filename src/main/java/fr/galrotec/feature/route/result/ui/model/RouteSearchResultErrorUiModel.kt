/*
 * Turns a RouteSearchErrorType into an error row of the route result list, inflated from the error
 * layout and bound by RouteSearchResultErrorViewHolder; the row itself is not clickable.
 */
package fr.galrotec.feature.route.result.ui.model

import android.view.View
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.viewholder.RouteSearchResultErrorViewHolder

data class RouteSearchResultErrorUiModel(
    val routeSearchErrorType: RouteSearchErrorType,
) : RouteUiModel {

    /**
     * The id is the error type's hashCode, so rows built for the same data object always share one
     * id.
     */
    override val itemId: Int = routeSearchErrorType.hashCode()

    override val layoutResId: Int
        get() = R.layout.result_error

    override val isClickable: Boolean
        get() = false

    override val itemType: Int
        get() = 2

    override fun createViewHolder(itemView: View): RouteSearchResultErrorViewHolder {
        return RouteSearchResultErrorViewHolder(itemView = itemView)
    }
}
