/*
 * Constraint block for a Compose ConstraintLayout that pins a composable's bottom and end edges to
 * the parent's, placing it in the bottom-end corner.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.constraintlayout.compose.ConstrainScope

private object BottomEndToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        bottomEndToParent(constrainScope)
    }

    private fun bottomEndToParent(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // End follows layout direction, so in right-to-left layouts this is the left edge.
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
