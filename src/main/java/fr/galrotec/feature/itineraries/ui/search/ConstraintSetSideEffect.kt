/*
 * Takes a snapshot of a ConstraintLayoutScope's constraints as a RawConstraintSet built from a
 * clone of its container object. Until both states hold a set, the snapshot is stored in them;
 * after that, each one goes to the channel.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSideEffect(
    private val constraintScope: ConstraintLayoutScope,
    private val firstConstraintSet: MutableState<RawConstraintSet?>,
    private val secondConstraintSet: MutableState<RawConstraintSet?>,
    private val constraintSetChannel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(constraintScope.containerObject.clone())
        if (firstConstraintSet.value != null && secondConstraintSet.value != null) {
            constraintSetChannel.trySend(rawConstraintSet)
        } else {
            firstConstraintSet.value = rawConstraintSet
            // Both states now hold the same instance.
            secondConstraintSet.value = firstConstraintSet.value
        }
    }
}
