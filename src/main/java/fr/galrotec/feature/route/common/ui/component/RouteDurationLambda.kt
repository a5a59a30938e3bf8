/*
 * Holds one composable lambda that renders RouteDuration with constant text.
 */
package fr.galrotec.feature.route.common.ui.component

import androidx.compose.runtime.Composable

@Suppress("RedundantVisibilityModifier")
public object RouteDurationLambda{
    val instance = @Composable { RouteDuration(text = "5 min") }
}
