/*
 * Keeps one shared composable lambda that lays out two RouteSearchFilterOption chips side by side,
 * one selected and one not, so both states appear together.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import fr.galrotec.designcompose.theme.spacing

internal object ComposableSingletonsRouteSearchFilterOptionContent {
    /**
     * Row of sample filter options, the first one selected.
     */
    val `filterOptionContentLambda` =
        composableLambdaInstance(685984048, false, @Composable {
            // The gap comes from the theme's u1 spacing, and vertical centering lines up chips of
            // different heights on their midline.
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The first chip is selected and shows a departure-time label; its click does
                // nothing.
                RouteSearchFilterOption(
                    content = "Départ : Aujourd’hui, 17:50",
                    selected = true,
                    onClick = {},
                )
                // The second chip stays unselected to show the other state; its click handler is
                // also empty.
                RouteSearchFilterOption(
                    content = "Mode",
                    selected = false,
                    onClick = {},
                )
            }
        })
}
