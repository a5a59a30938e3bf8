/*
 * Constraint block that places a composable beneath a reference element and sizes its height to
 * its content.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class WrapHeightBelowReferenceConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        wrapHeightBelowReference(constrainScope)
    }

    private fun wrapHeightBelowReference(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(reference.bottom)
            // preferredWrapContent sizes to content but, unlike wrapContent, still respects
            // constraints; only the top is linked, so nothing here limits the height from below.
            height = Dimension.preferredWrapContent
        }
    }
}
