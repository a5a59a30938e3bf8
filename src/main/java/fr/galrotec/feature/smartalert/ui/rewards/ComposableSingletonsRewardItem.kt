/*
 * Holds two fixed composables that render RewardItem with identical RewardUiModel values except
 * for isAvailable, so both availability states of the item can be drawn.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import android.net.Uri

import androidx.compose.runtime.Composable

import fr.galrotec.feature.smartalert.model.RewardUiModel

internal object ComposableSingletonsRewardItem {
    /**
     * isAvailable is false here; every other field, including the shared image and community logo
     * Uri, matches lambda-2.
     */
    internal val `lambda-1`: @Composable () -> Unit = { RewardItem(reward = RewardUiModel(rewardId = "fb5937d3-8a8e-45da-8a5b-379d2977d41d", title = "One Free Croissant", description = "Rewarding public transport trips lorem ipsum dolor sit amet", image = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), communityLogo = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), isAvailable = false, expiredAt = "09/04/24")) }
    /**
     * Same model with isAvailable set to true.
     */
    internal val `lambda-2`: @Composable () -> Unit = { RewardItem(reward = RewardUiModel(rewardId = "fb5937d3-8a8e-45da-8a5b-379d2977d41d", title = "One Free Croissant", description = "Rewarding public transport trips lorem ipsum dolor sit amet", image = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), communityLogo = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), isAvailable = true, expiredAt = "09/04/24")) }
}
