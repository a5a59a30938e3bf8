package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrains widget to parent boundaries
 *
 * Links the widget's start, top, end and bottom to the matching edges of its parent,
 * which centers it within the parent container.
 */
internal object ConstrainToParentBounds : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Linking both pairs of opposite edges centers the widget on each axis, since the
            // default bias is half.
            linkTo(parent.start, parent.top, parent.end, parent.bottom)
        }
    }
}
