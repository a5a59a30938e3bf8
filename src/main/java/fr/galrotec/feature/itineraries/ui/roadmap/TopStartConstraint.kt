/*
 * A singleton constraint block that pins an element to its parent's top-start corner and leaves
 * its bottom and end unconstrained.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartConstraint : (ConstrainScope) -> Unit {

    override fun invoke(reference: ConstrainScope) {
        reference.top.linkTo(reference.parent.top)
        reference.start.linkTo(reference.parent.start)
    }
}
