/*
 * Click handler for a reward card. It reports the click, by reward id, to the home view model and
 * then opens the reward details screen.
 */
package fr.galrotec.app.android.home.main.ui

import fr.galrotec.app.android.home.main.viewmodel.HomeViewModel
import fr.galrotec.feature.smartalert.model.RewardUiModel
import fr.galrotec.library.navigation.Intents
import fr.galrotec.library.navigation.extras.SmartAlertRouteExtra

private class RewardClickAction(
    private val fragment: HomeFragment,
    private val model: RewardUiModel,
) : () -> Unit {
    override fun invoke() {
        // Nothing happens at all while the fragment has no activity, because the intent needs that
        // activity as its context.
        fragment.activity?.let {
            // The view model hears of the click before the details screen is started.
            fragment.getHomeViewModel()
                .sendAction(HomeViewModel.UiAction.OnRewardClicked(model.rewardId))
            fragment.startActivity(
                Intents.openSmartAlertActivity(
                    it,
                    SmartAlertRouteExtra.RewardDetails(model.rewardId),
                )
            )
        }
    }

}
