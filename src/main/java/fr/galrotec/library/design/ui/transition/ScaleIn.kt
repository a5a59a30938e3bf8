/*
 * Scales a view between zero and full size when a Visibility-based transition shows or hides it.
 * The transition framework calls onAppear for views becoming visible and onDisappear for views
 * going away, and each returns one ObjectAnimator that drives scaleX and scaleY together around
 * the view's pivot.
 */
package fr.galrotec.library.design.ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class ScaleIn : Visibility() {

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator {
        // Both axes go from 0 to 1 in a single animator, so the view grows evenly and keeps its
        // aspect ratio.
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(
                "scaleX",
                0f,
                1f
            ),
            PropertyValuesHolder.ofFloat(
                "scaleY",
                0f,
                1f
            )
        )
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator {
        // The reverse of onAppear, from 1 to 0, so the view shrinks evenly to nothing.
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(
                "scaleX",
                1f,
                0f
            ),
            PropertyValuesHolder.ofFloat(
                "scaleY",
                1f,
                0f
            )
        )
    }
}
