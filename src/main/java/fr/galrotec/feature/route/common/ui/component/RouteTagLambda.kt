/*
 * Holds one composable lambda that renders RouteTag with a constant label and icon URL.
 */
package fr.galrotec.feature.route.common.ui.component

import androidx.compose.runtime.Composable

@Suppress("RedundantVisibilityModifier")
public object RouteTagLambda{
    val instance = @Composable { RouteTag(label = "+ rapide", iconUrl = "http://localhost/icon.svg") }
}
