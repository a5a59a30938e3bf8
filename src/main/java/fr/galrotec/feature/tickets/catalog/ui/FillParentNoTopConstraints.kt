/*
 * Pins the start, end and bottom edges to the parent and leaves the top free, so the child sits
 * against the parent's bottom.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object FillParentNoTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
