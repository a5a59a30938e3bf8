/*
 * Pins an element's start edge to the parent's start. It holds no state, so one shared instance
 * serves every caller without remember.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.constraintlayout.compose.ConstrainScope

internal object StartToParentConstraint : (ConstrainScope) -> Unit {

    override fun invoke(
        scope: ConstrainScope,
    ) {

        constrain(scope)
    }

    inline fun constrain(
        scope: ConstrainScope,
    ) {

        scope.start.linkTo(scope.parent.start)
    }
}
