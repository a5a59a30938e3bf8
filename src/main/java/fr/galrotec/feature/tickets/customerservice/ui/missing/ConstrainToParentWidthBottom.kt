package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrains widget to parent width and bottom
 *
 * Links the widget horizontally between its parent's start and end
 * and aligns it at the bottom of its parent container.
 */
internal object ConstrainToParentWidthBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With no top link, the widget sits on the parent's bottom edge and is centered
            // horizontally.
            bottom.linkTo(parent.bottom)
        }
    }
}
