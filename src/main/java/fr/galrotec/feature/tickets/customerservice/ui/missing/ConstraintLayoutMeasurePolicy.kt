/*
 * Measures and places ConstraintLayout children through a Measurer2: performMeasure fills a map of
 * placeables and returns the size, and the layout block then places the children from that same
 * map.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutMeasurePolicy(
    private val measureState: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val recomposeCount: Int,
    private val layoutState: MutableState<Any?>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val map: MutableMap<Measurable, Placeable> = mutableMapOf()
        // The value is read only for its effect: a state read inside measure makes Compose redo
        // this measurement when measureState changes.
        measureState.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            recomposeCount,
        )
        // The same holds for layoutState, so a change to it also triggers a new measurement.
        layoutState.value
        return layout(size.width, size.height) {
            measurer.performLayout(this, measurables, map)
        }
    }
}
