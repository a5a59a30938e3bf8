/*
 * A singleton constraint block that pins an element to its parent's top-end corner and leaves its
 * bottom and start unconstrained.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.constraintlayout.compose.ConstrainScope

internal object TopEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(reference: ConstrainScope) {
        reference.top.linkTo(reference.parent.top)
        reference.end.linkTo(reference.parent.end)
    }
}
