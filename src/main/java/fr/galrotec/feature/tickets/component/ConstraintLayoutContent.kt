/*
 * Provides the composable content of a constraint layout that stacks a centred quantity text above
 * an optional label, with both texts coloured by selection state. Each time it runs, it resets the
 * shared ConstraintLayoutScope, creates fresh references and attaches ValueTextConstraints and
 * LabelTextConstraints. After the composition is applied, it takes a RawConstraintSet from a clone
 * of the scope's container. That set is stored straight into pendingSet and sentSet, or sent
 * through the constraintSets channel.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import fr.galrotec.designcompose.theme.spacing

import kotlinx.coroutines.channels.Channel

/**
 * Implemented as a class so the content lambda can carry the shared states, the scope and the
 * channel; selected chooses between selectedColor and unselectedColor for both texts.
 */
internal class ConstraintLayoutContent(
    private val recomposeState: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val constraintSets: Channel<RawConstraintSet>,
    private val pendingSet: MutableState<RawConstraintSet?>,
    private val sentSet: MutableState<RawConstraintSet?>,
    private val selected: Boolean,
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val quantityText: String,
    private val labelText: String?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        recomposeState.value = Unit
        // Sets the source to Content only while it is still Unknown, so a source that was already
        // set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints from earlier passes before createRefs, so each
        // pass rebuilds the set from scratch.
        scope.reset()
        val (valueRef, labelRef) = scope.createRefs()
        // Remembered on labelRef, so the same constraint object is reused until that reference
        // changes.
        val valueConstraints = remember(labelRef) {
            ValueTextConstraints(labelRef)
        }
        Text(
            text = quantityText,
            modifier = with(scope) {
                Modifier.constrainAs(valueRef, valueConstraints)
            },
            color = if (selected) selectedColor else unselectedColor,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible
        )
        // This text is always composed; a null labelText is shown as empty text, and
        // LabelTextConstraints marks it Gone.
        Text(
            text = labelText.orEmpty(),
            modifier = with(scope) {
                Modifier
                    .padding(
                        start = 0.dp,
                        top = MaterialTheme.spacing.u0_75,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                    .constrainAs(
                        labelRef,
                        remember(valueRef, labelText) {
                            LabelTextConstraints(valueRef, labelText)
                        }
                    )
            },
            color = if (selected) selectedColor else unselectedColor,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible
        )

        // Publishes the constraint set built by this composition once it is applied.
        SideEffect {
            val set = RawConstraintSet(scope.containerObject.clone())
            // If either state is still null, both take this set directly; otherwise the set is
            // queued on the channel with trySend, which does not suspend.
            if (pendingSet.value == null || sentSet.value == null) {
                pendingSet.value = set
                sentSet.value = pendingSet.value
            } else {
                constraintSets.trySend(set)
            }
        }
    }
}
