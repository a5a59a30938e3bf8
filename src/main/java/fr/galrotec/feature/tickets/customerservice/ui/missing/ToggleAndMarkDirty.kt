/*
 * A callback of the () -> Unit shape: flipping the boolean always produces a new state value, and
 * it also sets knownDirty on the constraint set.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class ToggleAndMarkDirty(
    private val state: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
        constraintSet.knownDirty = true
    }
}
