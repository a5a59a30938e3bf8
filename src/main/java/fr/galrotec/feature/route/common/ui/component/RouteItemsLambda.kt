/*
 * Holds one composable lambda that renders RouteItems with constant text.
 */
package fr.galrotec.feature.route.common.ui.component

import androidx.compose.runtime.Composable

@Suppress("RedundantVisibilityModifier")
public object RouteItemsLambda{
    /**
     * The text puts a newline before the final item.
     */
    val instance = @Composable { RouteItems(text = "walk \u00b7 rail \u00b7 metro \u00b7\nwalk") }
}
