/*
 * Holds a composable lambda that shows only the transit details loading placeholder.
 */
package fr.galrotec.feature.itineraries.ui.transit

import androidx.compose.runtime.Composable

internal val loadingLambda = @Composable {
    RoadmapTransitDetailsLoading()
}
