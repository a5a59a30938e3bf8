/*
 * Constraint block that pins only a composable's top edge to the parent's top; bottom, sides and
 * size are not set here.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.constraintlayout.compose.ConstrainScope

private object TopToParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        linkTopToParentTop(constrainScope)
    }

    private fun linkTopToParentTop(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
        }
    }
}
