/*
 * Composable content that draws one reward with HomeReward. Its click and close callbacks are
 * action objects built from the same fragment and model.
 */
package fr.galrotec.app.android.home.main.ui

import androidx.compose.runtime.Composable

import fr.galrotec.feature.smartalert.model.RewardUiModel
import fr.galrotec.feature.smartalert.ui.rewards.HomeReward

private class RewardContent(
    private val model: RewardUiModel,
    private val fragment: HomeFragment,
) : @Composable () -> Unit {
    /**
     * Fresh action objects are created each time this runs, and each holds the same fragment and
     * model.
     */
    @Composable
    override fun invoke(): Unit = HomeReward(
        rewardUiModel = model,
        onClickReward = RewardClickAction(fragment, model),
        onCloseReward = RewardCloseAction(fragment, model),
    )

}
