/*
 * Supplies the placement step of the constraint layout as a function value, leaving all
 * positioning to the measurer.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Places the measured children of the constraint layout.
 */
internal class ConstraintPlacement(
    private val measurer: Measurer2,
    private val placeables: List<Placeable>,
    private val ids: Map<Any, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Passes the measured placeables and their id map unchanged to performLayout.
     */
    override fun invoke(scope: Placeable.PlacementScope): Unit =
        measurer.performLayout(scope, placeables, ids)
}
