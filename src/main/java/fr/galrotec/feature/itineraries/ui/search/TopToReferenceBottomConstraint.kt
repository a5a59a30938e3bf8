/*
 * Constraint block, built per reference, that places a composable directly beneath another element
 * of the same ConstraintLayout.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The reference must belong to the same ConstraintLayout, or the link cannot be resolved.
 */
private class TopToReferenceBottomConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Anchors the top below the bottom of [reference].
     */
    override fun invoke(constrainScope: ConstrainScope) {
        linkTopToReferenceBottom(constrainScope)
    }

    private fun linkTopToReferenceBottom(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // No margin is passed, so the two edges touch.
            top.linkTo(reference.bottom)
        }
    }
}
