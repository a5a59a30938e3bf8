/*
 * Holds four fixed composables that render RewardItemContent with RewardUiModel values varying in
 * description length, availability, expiry and the compact flag. Two pass compact = true and two
 * compact = false, and all four share the same id, title, image and logo Uri.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import android.net.Uri

import androidx.compose.runtime.Composable

import fr.galrotec.feature.smartalert.model.RewardUiModel

internal object ComposableSingletonsRewardItemContent {
    /**
     * Compact, available, short description, and expiredAt is null, so the model carries no expiry
     * value.
     */
    internal val `lambda-1`: @Composable () -> Unit = { RewardItemContent(reward = RewardUiModel(rewardId = "fb5937d3-8a8e-45da-8a5b-379d2977d41d", title = "One Free Croissant", description = "Rewarding public transport trips", image = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), communityLogo = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), isAvailable = true, expiredAt = null), compact = true) }
    /**
     * Also compact and available with no expiry, but the description is joined with a long extra
     * sentence, so compact mode receives long text.
     */
    internal val `lambda-2`: @Composable () -> Unit = { RewardItemContent(reward = RewardUiModel(rewardId = "fb5937d3-8a8e-45da-8a5b-379d2977d41d", title = "One Free Croissant", description = "Rewarding public transport trips " + "Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.", image = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), communityLogo = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), isAvailable = true, expiredAt = null), compact = true) }
    /**
     * Same long description in non-compact mode, now with an expiry value set.
     */
    internal val `lambda-3`: @Composable () -> Unit = { RewardItemContent(reward = RewardUiModel(rewardId = "fb5937d3-8a8e-45da-8a5b-379d2977d41d", title = "One Free Croissant", description = "Rewarding public transport trips " + "Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.", image = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), communityLogo = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), isAvailable = true, expiredAt = "09/04/24"), compact = false) }
    /**
     * Non-compact with the short description and isAvailable false, the only unavailable model in
     * this object.
     */
    internal val `lambda-4`: @Composable () -> Unit = { RewardItemContent(reward = RewardUiModel(rewardId = "fb5937d3-8a8e-45da-8a5b-379d2977d41d", title = "One Free Croissant", description = "Rewarding public transport trips", image = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), communityLogo = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"), isAvailable = false, expiredAt = "09/04/24"), compact = false) }
}
