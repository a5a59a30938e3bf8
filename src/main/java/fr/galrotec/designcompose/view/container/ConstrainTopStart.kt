/*
 * Pins an element to the parent's top-start corner, anchoring the first item of a constraint
 * chain.
 */
package fr.galrotec.designcompose.view.container

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopStart {
    fun constrainTopStart(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
