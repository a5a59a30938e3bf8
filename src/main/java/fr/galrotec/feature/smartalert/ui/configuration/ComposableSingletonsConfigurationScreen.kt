/*
 * Keeps Compose lambdas as object fields that each build a fixed ConfigurationViewModel.UiState
 * and pass it to ConfigurationContent, RewardsContent or FooterContent. All callbacks are empty
 * lambdas, so taps do nothing. One more lambda draws ShimmerRewardItem with whatever Brush its
 * caller passes in, plus a bare Modifier. No state is shared: each lambda builds its own UiState
 * each time it runs, and any UiState parameter not given takes its default.
 */
package fr.galrotec.feature.smartalert.ui.configuration

import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

import fr.galrotec.feature.smartalert.model.RewardUiModel
import fr.galrotec.feature.smartalert.model.RewardUiState
import fr.galrotec.feature.smartalert.ui.rewards.ShimmerRewardItem
import fr.galrotec.feature.smartalert.viewmodel.ConfigurationViewModel

/**
 * Composable lambdas shared by the configuration screen.
 */
object ComposableSingletonsConfigurationScreenKt {

    // Placeholder item drawn while rewards are loading
    internal val shimmerRewardPreview: @Composable (Brush) -> Unit = { brush ->
        ShimmerRewardItem(brush, Modifier)
    }

    /**
     * Activated state with isCMPAccepted true and a vid, passed to ConfigurationContent together
     * with eleven no-op callbacks.
     */
    internal val configurationActivatedPreview: @Composable () -> Unit = {
        val state = ConfigurationViewModel.UiState(
            ConfigurationViewModel.ActivationState.Activated, "", "",
            isCMPAccepted = true,
            vid = "AI1312DU-AZ2DI12A-HD8123-D981HD98"
        )
        ConfigurationContent(
            state,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }

    /**
     * Same call as the activated case but with Deactivated, and with no vid, which leaves vid at
     * its default.
     */
    internal val deactivatedConfigurationPreview: @Composable () -> Unit = {
        val state = ConfigurationViewModel.UiState(
            ConfigurationViewModel.ActivationState.Deactivated, "", "",
            isCMPAccepted = true
        )
        ConfigurationContent(
            state,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }

    /**
     * Differs from the lambda above only in isCMPAccepted being false, so the two together show
     * ConfigurationContent under both values.
     */
    internal val deactivatedConfigurationNoBannerPreview: @Composable () -> Unit = {
        val state = ConfigurationViewModel.UiState(
            ConfigurationViewModel.ActivationState.Deactivated, "", "",
            isCMPAccepted = false
        )
        ConfigurationContent(
            state,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }

    /**
     * The fourth positional argument is a RewardUiState.Rewards that holds one RewardUiModel. That
     * model is built by position from text values, two Uri values made with Uri.parse, and a
     * boolean flag.
     */
    internal val rewardsPreview: @Composable () -> Unit = {
        val state = ConfigurationViewModel.UiState(
            ConfigurationViewModel.ActivationState.Activated,
            "",
            "",
            RewardUiState.Rewards(
                listOf(
                    RewardUiModel(
                        "fb5937d3-8a8e-45da-8a5b-379d2977d41d",
                        "One Free Croissant",
                        "Rewarding public transport trips",
                        Uri.parse("https://assets.rewards.example/campaign/image/croissant-nudge.png"),
                        Uri.parse("https://assets.rewards.example/campaign/logo.png"),
                        true,
                        "01/06/2024"
                    )
                )
            ),
            isCMPAccepted = true
        )
        RewardsContent(
            state,
            {},
            {}
        )
    }

    /**
     * Passes Rewards with an empty list, so RewardsContent gets its no-rewards case rather than a
     * loading or error state.
     */
    internal val rewardsEmptyPreview: @Composable () -> Unit = {
        val state = ConfigurationViewModel.UiState(
            ConfigurationViewModel.ActivationState.Activated, "", "",
            RewardUiState.Rewards(emptyList()),
            isCMPAccepted = true
        )
        RewardsContent(
            state,
            {},
            {}
        )
    }

    /**
     * Uses the same state as the activated configuration lambda and passes FooterContent four
     * no-op callbacks.
     */
    internal val footerPreview: @Composable () -> Unit = {
        val state = ConfigurationViewModel.UiState(
            ConfigurationViewModel.ActivationState.Activated, "", "",
            isCMPAccepted = true,
            vid = "AI1312DU-AZ2DI12A-HD8123-D981HD98"
        )
        FooterContent(
            state,
            {},
            {},
            {},
            {}
        )
    }
}
