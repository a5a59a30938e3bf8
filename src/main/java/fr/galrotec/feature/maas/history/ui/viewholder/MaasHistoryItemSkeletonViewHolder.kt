/*
 * Binds a loading-placeholder row. The two Lottie views are looked up once, when the holder is
 * built, and each bind sets their animation resources from the skeleton model.
 */
package fr.galrotec.feature.maas.history.ui.viewholder

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import fr.galrotec.feature.maas.history.R
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryUiModel
import fr.galrotec.library.design.adapter.ViewHolder

internal class MaasHistoryItemSkeletonViewHolder(
    itemView: View,
) : ViewHolder<MaasHistoryUiModel.Loading.MaasHistorySkeletonUiModel>(itemView) {

    private val leftSkeletonView: LottieAnimationView = itemView.findViewById(R.id.history_item_skeleton_left)
    private val rightSkeletonView: LottieAnimationView = itemView.findViewById(R.id.history_item_skeleton_right)

    /**
     * Each bind replaces both animations, so a recycled row shows the left and right resources of
     * its current model.
     */
    override fun bind(data: MaasHistoryUiModel.Loading.MaasHistorySkeletonUiModel) {
        leftSkeletonView.setAnimation(data.skeletonLeftResId)
        rightSkeletonView.setAnimation(data.skeletonRightResId)
    }
}
