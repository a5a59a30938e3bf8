/*
 * Holds one shared composable lambda that draws ItineraryDuration, created once inside the object
 * so every caller reuses the same instance.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import fr.galrotec.designcompose.theme.TrafficSituationColor

internal object ComposableSingletonsItineraryDuration {
    /**
     * Sample itinerary duration shown with the medium traffic color.
     */
    val itineraryDurationLambda =
        composableLambdaInstance(1663901140, false, @Composable {
            // Both arguments are literals, so the output never depends on caller state.
            ItineraryDuration(duration = "1h12", color = TrafficSituationColor.medium)
        })
}
