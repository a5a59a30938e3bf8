/*
 * Pins an element to the parent's top and links both its start and end to the parent, which
 * centers it horizontally at its own width.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(reference: ConstrainScope) {
        reference.top.linkTo(reference.parent.top)
        reference.start.linkTo(reference.parent.start)
        reference.end.linkTo(reference.parent.end)
    }
}
