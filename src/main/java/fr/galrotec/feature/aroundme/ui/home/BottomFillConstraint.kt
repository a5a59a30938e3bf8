/*
 * Constraint block that places an element between a reference element's bottom and the parent's
 * bottom, spanning the parent's width.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BottomFillConstraint(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainFillBelowAnchor(constrainAs)
    }

    fun constrainFillBelowAnchor(constrainAs: ConstrainScope) {
        constrainAs.linkTo(reference.bottom, constrainAs.parent.bottom)
        constrainAs.linkTo(constrainAs.parent.start, constrainAs.parent.end)
        // With fillToConstraints, the height stretches over the gap between the two vertical links
        // instead of wrapping its content, so it shrinks as the reference grows.
        constrainAs.height = Dimension.fillToConstraints
    }
}
