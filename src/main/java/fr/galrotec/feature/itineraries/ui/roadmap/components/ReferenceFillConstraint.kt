/*
 * Places an element in the spacer's column and stretches it from the parent's top to its bottom,
 * so it spans the full container height; invoke delegates to constrain.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ReferenceFillConstraint(
    private val spacerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(
        scope: ConstrainScope,
    ) {

        constrain(scope)
    }

    inline fun constrain(
        scope: ConstrainScope,
    ) {

        scope.run {

            start.linkTo(spacerRef.start)
            end.linkTo(spacerRef.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Without fillToConstraints, the height would stay at its wrapped size and the top and
            // bottom links would only centre the element.
            height = Dimension.fillToConstraints
        }
    }
}
