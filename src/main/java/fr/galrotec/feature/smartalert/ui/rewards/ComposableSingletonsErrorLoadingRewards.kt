/*
 * Holds one fixed composable that draws ErrorLoadingRewardsContent with a refresh callback that
 * does nothing.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.runtime.Composable

internal object ComposableSingletonsErrorLoadingRewards {
    internal val `lambda-1`: @Composable () -> Unit = { ErrorLoadingRewardsContent(onRefresh = {}) }
}
