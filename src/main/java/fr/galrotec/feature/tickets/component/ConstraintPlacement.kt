/*
 * Wraps placement as a function object: when it is invoked with a PlacementScope, it has the
 * Measurer2 lay out the given measurables using the placeables already held in placements.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class ConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placements: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placements) }
    }
}
