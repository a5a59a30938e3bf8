/*
 * Binds a loading placeholder row in the tickets history list. Each bind points the two Lottie
 * views at the animation resource ids carried by the skeleton model. The views are looked up once
 * in the constructor and reused on every bind.
 */
package fr.galrotec.feature.tickets.history.ui.viewholder

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.model.TicketsHistorySkeletonUiModel
import fr.galrotec.library.design.adapter.ViewHolder

internal class TicketsHistoryItemSkeletonViewHolder(itemView: View) : ViewHolder<TicketsHistorySkeletonUiModel>(itemView) {

  private val leftAnimation: LottieAnimationView = itemView.findViewById(R.id.history_item_skeleton_left)
  private val rightAnimation: LottieAnimationView = itemView.findViewById(R.id.history_item_skeleton_right)

  override fun bind(data: TicketsHistorySkeletonUiModel) {
    leftAnimation.setAnimation(data.skeletonLeftResId)
    rightAnimation.setAnimation(data.skeletonRightResId)
  }
}
