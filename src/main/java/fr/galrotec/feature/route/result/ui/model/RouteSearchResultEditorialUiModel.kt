/*
 * Carries an editorial message for the route result list: its body text, redirect URL, optional
 * version, optional font and background colors as packed ARGB color ints rather than resource ids,
 * and an optional close-button flag. It is shown as a non-clickable row.
 */
package fr.galrotec.feature.route.result.ui.model

import android.view.View
import androidx.annotation.ColorInt
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.viewholder.RouteSearchResultEditorialViewHolder

data class RouteSearchResultEditorialUiModel(
    val body: String,
    val redirectUrl: String,
    val version: Int?,
    @ColorInt val fontColor: Int?,
    @ColorInt val backgroundColor: Int?,
    val closeButtonEnabled: Boolean?,
) : RouteUiModel {

    /**
     * The id is the redirect URL's hash, so two editorials with the same URL get the same id even
     * if their bodies differ.
     */
    override val itemId: Int = redirectUrl.hashCode()

    override val layoutResId: Int
        get() = R.layout.result_editorial

    override val isClickable: Boolean
        get() = false

    override val itemType: Int
        get() = 13

    override fun createViewHolder(itemView: View): RouteSearchResultEditorialViewHolder {
        return RouteSearchResultEditorialViewHolder(itemView)
    }
}
