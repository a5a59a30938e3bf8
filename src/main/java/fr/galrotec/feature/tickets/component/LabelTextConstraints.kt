/*
 * Places the label below the value text and centres it horizontally between the parent edges. Its
 * bottom is tied to the parent bottom, which closes the vertical pair begun in
 * ValueTextConstraints.
 */
package fr.galrotec.feature.tickets.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

internal class LabelTextConstraints(
    private val valueRef: ConstrainedLayoutReference,
    private val labelText: String?
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(valueRef.bottom)
            bottom.linkTo(parent.bottom)
            // A null label becomes Gone, so it takes no space and the value text fills the pair.
            visibility = if (labelText != null) Visibility.Visible else Visibility.Gone
            horizontalBias = 0.5f
        }
    }
}
