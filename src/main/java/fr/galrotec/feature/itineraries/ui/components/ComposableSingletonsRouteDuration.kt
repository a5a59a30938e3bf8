/*
 * Holds one shared composable lambda that shows RouteDuration in its placeholder state.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import fr.galrotec.library.core.domain.models.Labels

internal object ComposableSingletonsRouteDuration {
    /**
     * Route duration shown when the travel time is unavailable.
     */
    val `routeDurationLambda` =
        composableLambdaInstance(-369178476, false, @Composable {
            // Labels gets a short dash placeholder and a full sentence; Color.Black is a constant
            // rather than a theme color, so it does not change with the theme.
            RouteDuration(duration = Labels("-- min", "Travel time unavailable"), color = Color.Black)
        })
}
