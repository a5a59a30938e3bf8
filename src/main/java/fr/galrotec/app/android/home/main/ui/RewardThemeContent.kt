/*
 * Wraps the reward content in the app's design theme, so HomeReward composes with that theme
 * around it.
 */
package fr.galrotec.app.android.home.main.ui

import androidx.compose.runtime.Composable

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.smartalert.model.RewardUiModel

private class RewardThemeContent(
    private val model: RewardUiModel,
    private val fragment: HomeFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RatpTheme {
            // The RewardContent instance is built and invoked at once, so it composes inside the
            // theme's content lambda.
            RewardContent(
                model = model,
                fragment = fragment,
            )()
        }
    }

}
