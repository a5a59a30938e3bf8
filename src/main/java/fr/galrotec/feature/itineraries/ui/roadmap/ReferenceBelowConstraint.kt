/*
 * A constraint block that places an element directly under the given reference and stretches it to
 * the parent's bottom, start and end edges.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ReferenceBelowConstraint(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // With fillToConstraints, the height equals the gap between the reference's bottom and the
        // parent's bottom, rather than the content's own height.
        scope.height = Dimension.fillToConstraints
    }
}
