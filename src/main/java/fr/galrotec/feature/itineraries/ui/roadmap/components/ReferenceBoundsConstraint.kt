/*
 * Centres an element horizontally on the spacer's column and vertically on the text's row by
 * linking opposite edges to each reference; invoke delegates to constrain.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReferenceBoundsConstraint(
    private val spacerRef: ConstrainedLayoutReference,
    private val textRef: ConstrainedLayoutReference,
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

            // Linking both horizontal edges to the spacer centres the element within the spacer's
            // width.
            start.linkTo(spacerRef.start)
            end.linkTo(spacerRef.end)
            top.linkTo(textRef.top)
            bottom.linkTo(textRef.bottom)
        }
    }
}
