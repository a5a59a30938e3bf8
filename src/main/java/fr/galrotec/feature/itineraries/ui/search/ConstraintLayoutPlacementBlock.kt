/*
 * Placement lambda for a custom ConstraintLayout measure policy: during the placement phase it
 * hands the measurables and their layout map to Measurer2.performLayout to place the children.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutPlacementBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val layoutMap: Map<Any, Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Nesting both with blocks gives performLayout the PlacementScope receiver and the
        // measurer receiver at once.
        with(scope) {
            with(measurer) {
                performLayout(measurables, layoutMap)
            }
        }
    }
}
