/*
 * Places an element under a reference, start-aligned with it, wrapping its content but never
 * extending past the parent's end.
 */
package fr.galrotec.designcompose.view.container

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBelowReference(private val reference: ConstrainedLayoutReference) {
    fun constrainBelowReference(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(reference.start)
            top.linkTo(reference.bottom)
            end.linkTo(parent.end)
            // Zero bias keeps short content at the reference's start instead of centring it.
            horizontalBias = 0f
            width = Dimension.preferredWrapContent
        }
    }
}
