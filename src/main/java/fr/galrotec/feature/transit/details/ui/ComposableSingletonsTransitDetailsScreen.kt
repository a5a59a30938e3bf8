package fr.galrotec.feature.transit.details.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.galrotec.feature.transit.details.ui.components.TransitNextStopsLoading

/**
 * Lazy list item displayed while the next stops are loading.
 */
internal val transitNextStopsLoadingItem: @Composable LazyItemScope.() -> Unit = {
    TransitNextStopsLoading()
}
