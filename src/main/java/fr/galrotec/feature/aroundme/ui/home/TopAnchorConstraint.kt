/*
 * Constraint block that pins an element's top to the parent's top and centers it horizontally
 * between the parent's start and end.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.constraintlayout.compose.ConstrainScope

internal object TopAnchorConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainTopAndWidth(constrainAs)
    }

    fun constrainTopAndWidth(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.linkTo(constrainAs.parent.start, constrainAs.parent.end)
    }
}
