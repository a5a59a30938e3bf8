/*
 * Close handler for a reward card. It only reports the dismissal, by reward id, to the home view
 * model and neither navigates nor changes views.
 */
package fr.galrotec.app.android.home.main.ui

import fr.galrotec.app.android.home.main.viewmodel.HomeViewModel
import fr.galrotec.feature.smartalert.model.RewardUiModel

private class RewardCloseAction(
    private val fragment: HomeFragment,
    private val model: RewardUiModel
) : () -> Unit {
    override fun invoke() {
        fragment.getHomeViewModel()
            .sendAction(HomeViewModel.UiAction.OnRewardClosed(model.rewardId))
    }

}
