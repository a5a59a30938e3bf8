/*
 * Constraint block linking top and bottom to the parent and sizing the height to fill that span,
 * giving the composable the parent's full height.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object FillHeightConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        fillHeightToParent(constrainScope)
    }

    private fun fillHeightToParent(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // The two links above define the span that fillToConstraints fills.
            height = Dimension.fillToConstraints
        }
    }
}
