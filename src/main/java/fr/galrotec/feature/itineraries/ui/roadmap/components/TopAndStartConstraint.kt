/*
 * Places an element a fixed margin below the parent's top and starts it at the spacer's end edge;
 * invoke delegates to constrain.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopAndStartConstraint(
    private val topMargin: Dp,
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

            // Only the top is linked vertically, so the element keeps its wrapped height instead
            // of being centred.
            top.linkTo(parent.top, margin = topMargin)
            start.linkTo(spacerRef.end)
        }
    }
}
