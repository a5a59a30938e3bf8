/*
 * Lambda with a lazy-item receiver, so it can be passed directly as a lazy list item block that
 * shows the next-stops loading placeholder.
 */
package fr.galrotec.feature.itineraries.ui.transit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val nextStopsLambda: @Composable LazyItemScope.() -> Unit = {
    RoadmapTransitNextStopsLoading()
}
