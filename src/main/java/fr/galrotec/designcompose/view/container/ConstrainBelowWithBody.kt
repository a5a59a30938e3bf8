/*
 * Start-aligns an element with a reference and hangs it below either that reference or a body
 * element, setting no end or width constraint.
 */
package fr.galrotec.designcompose.view.container

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The text check mirrors when NoticeSection composes the body, so the link never targets an
 * element that is absent.
 */
internal class ConstrainBelowWithBody(
    private val reference: ConstrainedLayoutReference,
    private val text: String?,
    private val bodyReference: ConstrainedLayoutReference
) {
    fun constrainBelowWithBody(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(reference.start)
            // Below the body text when it is shown, otherwise below the reference.
            top.linkTo(
                if (text.isNullOrBlank()) reference.bottom
                else bodyReference.bottom
            )
        }
    }
}
