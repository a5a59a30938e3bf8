package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrains widget to below another reference
 *
 * @property reference The reference to link below
 */
internal class ConstrainBelowReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Start and end links center the widget horizontally within the parent.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The widget's bottom meets the reference's top, and no top link is set.
            bottom.linkTo(reference.top)
        }
    }
}
