/*
 * Constraint block that links only a composable's bottom edge to the parent's bottom, leaving
 * horizontal position and size to other constraints or defaults.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.constraintlayout.compose.ConstrainScope

private object BottomToParentBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        linkBottomToParentBottom(constrainScope)
    }

    private fun linkBottomToParentBottom(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(parent.bottom)
        }
    }
}
