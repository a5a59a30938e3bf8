/*
 * Constrains the value text between the parent top and the label's top, centred horizontally;
 * LabelTextConstraints links the label back to this bottom, so the two texts form a linked
 * vertical pair.
 */
package fr.galrotec.feature.tickets.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ValueTextConstraints(
    private val labelRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(labelRef.top)
            horizontalBias = 0.5f
        }
    }
}
