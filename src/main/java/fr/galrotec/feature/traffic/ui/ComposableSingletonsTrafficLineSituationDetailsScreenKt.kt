/*
 * Holds one shared lambda used as lazy list item content, which draws a HorizontalDivider. It
 * ignores its LazyItemScope argument. It runs only when composer.shouldExecute allows it, and it
 * brackets the divider with trace events when tracing is active. Otherwise it skips its group.
 */
package fr.galrotec.feature.traffic.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared lazy list item that draws a divider with default modifier, thickness and color.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$TrafficLineSituationDetailsScreenKt` {
    /**
     * The first parameter matches the LazyItemScope receiver of lazy list item content, but the
     * body never reads it.
     */
    internal val `lambda$_1588779873`: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1588779873,
            false,
            { _: LazyItemScope, composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The trace start is paired with the guarded traceEventEnd after the divider.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1588779873,
                            changed,
                            -1,
                            "fr.galrotec.feature.traffic.ui.ComposableSingletons\$TrafficLineSituationDetailsScreenKt.lambda\$-1588779873.<anonymous> (TrafficLineSituationDetailsScreen.kt:280)",
                        )
                    }
                    // The arguments do not depend on any item data, so every item this lambda is
                    // used for draws the same divider.
                    HorizontalDivider(Modifier, 0.dp, Color(0UL), composer, 0, 7)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // The divider drawn by the previous composition stays in place.
                    composer.skipToGroupEnd()
                }
            },
        ) as (LazyItemScope, Composer, Int) -> Unit
}
