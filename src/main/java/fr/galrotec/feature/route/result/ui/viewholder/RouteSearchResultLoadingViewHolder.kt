/*
 * Shows skeleton placeholders for loading rows using Lottie animations. The left and right
 * animation files are picked once, at construction, from isEven. Each holder therefore keeps its
 * parity for life, and bind has nothing to update.
 */
package fr.galrotec.feature.route.result.ui.viewholder

import android.view.View

import com.airbnb.lottie.LottieAnimationView

import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultLoadingUiModel
import fr.galrotec.library.design.adapter.ViewHolder

internal class RouteSearchResultLoadingViewHolder(
    itemView: View,
    isEven: Boolean,
) : ViewHolder<RouteSearchResultLoadingUiModel>(itemView) {

    init {
        // The ?. call skips setup when the layout has no such view, instead of failing.
        itemView.findViewById<LottieAnimationView>(R.id.route_loading_skeleton_left)
            ?.setAnimation(
                if (isEven) R.raw.route_skeleton_item_left_even
                else R.raw.route_skeleton_item_left_odd
            )
        itemView.findViewById<LottieAnimationView>(R.id.route_loading_skeleton_right)
            ?.setAnimation(
                if (isEven) R.raw.route_skeleton_item_right_even
                else R.raw.route_skeleton_item_right_odd
            )
    }

    override fun bind(data: RouteSearchResultLoadingUiModel) {
        // Do nothing.
    }
}
