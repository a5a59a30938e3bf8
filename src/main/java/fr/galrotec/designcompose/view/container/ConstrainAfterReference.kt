/*
 * Places an element right of a reference, top-aligned with it, its width wrapping content but
 * capped at the parent's end.
 */
package fr.galrotec.designcompose.view.container

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainAfterReference(private val reference: ConstrainedLayoutReference) {
    fun constrainAfterReference(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(reference.end)
            end.linkTo(parent.end)
            top.linkTo(reference.top)
            // Zero bias pins narrow content to the reference rather than centring it.
            horizontalBias = 0f
            width = Dimension.preferredWrapContent
        }
    }
}
