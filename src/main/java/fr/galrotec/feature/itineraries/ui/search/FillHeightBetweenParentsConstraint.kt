/*
 * Constraint block that stretches a composable vertically so it spans from the parent's top to its
 * bottom.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object FillHeightBetweenParentsConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        fillHeightBetweenParents(constrainScope)
    }

    private fun fillHeightBetweenParents(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sets the height to the space between the two links; without it the
            // composable keeps its own height, centred between them.
            height = Dimension.fillToConstraints
        }
    }
}
