/*
 * Holds one shared composable lambda that draws BottomNavigationComponent with R.id.nav_traffic.
 * The body runs only when composer.shouldExecute allows it, and it is wrapped in optional trace
 * events. Otherwise the composer skips the group and keeps its earlier output.
 */
package fr.galrotec.feature.traffic.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationComponent
import fr.galrotec.feature.traffic.R

// Shared composable lambda showing the bottom navigation with the traffic entry selected.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$TrafficBaseScreenKt` {
    /**
     * The lambda reads no outside state, so one instance stored in this object can serve every
     * call site.
     */
    internal val `lambda$1116909673`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1116909673,
            false,
            { composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The traceEventStart and traceEventEnd calls run only when tracing is active,
                    // and they bracket the navigation call.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1116909673,
                            changed,
                            -1,
                            "fr.galrotec.feature.traffic.ui.ComposableSingletons\$TrafficBaseScreenKt.lambda\$1116909673.<anonymous> (TrafficBaseScreen.kt:99)",
                        )
                    }
                    // The composer and two integer flags are passed explicitly after the
                    // destination id.
                    BottomNavigationComponent(
                        R.id.nav_traffic,
                        composer,
                        0,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // The earlier output is kept as it is.
                    composer.skipToGroupEnd()
                }
            },
        ) as (Composer, Int) -> Unit
}
