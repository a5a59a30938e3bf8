/*
 * Holds one composable lambda that renders RouteDetails with constant sample text.
 */
package fr.galrotec.feature.route.common.ui.component

import androidx.compose.runtime.Composable

@Suppress("RedundantVisibilityModifier")
public object RouteDetailsLambda{
    val instance = @Composable { RouteDetails(text = "1,90\u00a0\u20ac | 3,9\u00a0km") }
}
