/*
 * Wraps one placement step as a function value: when called with a placement scope, it passes the
 * stored measurables and their placeables to the measurer to position them.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class RoadmapScreenConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeables)
    }
}
