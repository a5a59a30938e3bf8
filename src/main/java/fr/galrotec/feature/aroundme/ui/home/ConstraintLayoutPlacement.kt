/*
 * Wraps a Measurer2 as a placement function: invoking it with a placement scope runs performLayout
 * over the stored measurables, with idMap used to look them up by id.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val idMap: Map<Any, Measurable>,
) : Function1<Placeable.PlacementScope, Unit> {
    fun placeConstraints(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, idMap)
    }

    override fun invoke(placementScope: Placeable.PlacementScope) {
        placeConstraints(placementScope)
    }
}
