/*
 * Holds a reusable lazy-list item lambda whose only content is TheoreticalNextStopSeparator.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val theoreticalNextStopSeparatorItem: @Composable LazyItemScope.() -> Unit = {
    TheoreticalNextStopSeparator()
}
