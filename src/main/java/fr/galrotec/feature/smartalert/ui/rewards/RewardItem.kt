/*
 * Shows one reward as a full-width tappable box around RewardItemContent. Taps go through
 * handleRewardClick, so the onClick callback gets the reward id only when the reward is available.
 * The two previews wrap their content in RatpTheme.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.smartalert.model.RewardUiModel

@Composable
fun RewardItem(
    reward: RewardUiModel,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable { handleRewardClick(reward, onClick) }
    ) {
        RewardItemContent(reward, false)
    }
}

// Only available rewards forward their id to the click handler
private fun handleRewardClick(reward: RewardUiModel, onClick: (String) -> Unit) {
    // The box stays clickable for every reward. For an unavailable one the tap is still taken but
    // reports nothing, because the check runs here rather than by turning clickable off.
    if (reward.isAvailable) onClick(reward.rewardId)
}

@Preview(showBackground = true)
@Composable
private fun RewardItemNotAvailablePreview() {
    RatpTheme { ComposableSingletonsRewardItem.`lambda-1`() }
}

@Preview(showBackground = true)
@Composable
private fun RewardItemPreview() {
    RatpTheme { ComposableSingletonsRewardItem.`lambda-2`() }
}
