/*
 * Animates a view's vertical position between two scene states and, when it enters from above the
 * screen, fades its background in. Both capture methods record the same two values, y and the
 * background drawable, under fixed keys. createAnimator reads them back, logs them, and builds one
 * ObjectAnimator on the end view from a y holder plus an optional background color holder.
 */
package fr.galrotec.library.design.ui.transition

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import timber.log.Timber

/**
 * Transition animating the y position and the background color of the search action bar
 *
 */
class SearchActionBarTransition : Transition() {

    /**
     * The captures and createAnimator must use these same keys for the TransitionValues maps.
     */
    companion object {
        private const val yKey = "ratp:searchActionBar:y"
        private const val backgroundKey = "ratp:searchActionBar:background"
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[yKey] = transitionValues.view.y
        transitionValues.values[backgroundKey] = transitionValues.view.background
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[yKey] = transitionValues.view.y
        transitionValues.values[backgroundKey] = transitionValues.view.background
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        // Without both captures there is nothing to interpolate, so this view gets no animation.
        if (startValues == null || endValues == null) {
            return null
        }

        val startY = startValues.values[yKey] as Float
        // The background must be a ColorDrawable at both capture times, otherwise this cast throws
        // ClassCastException.
        val startBackground = startValues.values[backgroundKey] as ColorDrawable
        val startColor: Int = startBackground.color

        val endY = endValues.values[yKey] as Float
        val endBackground = endValues.values[backgroundKey] as ColorDrawable
        val endColor: Int = endBackground.color

        Timber.d(
            """Animation de barre d'action
        |start values : y=%.1f, color=%s
        |end values : y=%.1f, color=%s""".trimMargin(),
            startY, Integer.toHexString(startColor), endY, Integer.toHexString(endColor)
        )

        val moveY = PropertyValuesHolder.ofFloat("y", startY, endY)

        // when the bar comes from above the screen, its background fades in from transparent to the end color
        // this will be done with ObjectAnimator.backgroundColor
        val background = startY.takeIf { it < 0 }?.let {
            // The "backgroundColor" name makes the animator call setBackgroundColor, and
            // ArgbEvaluator blends each channel. With startY = -120f this holder is built; with
            // startY = 0f it is null, listOfNotNull drops it, and only y moves.
            PropertyValuesHolder.ofObject(
                "backgroundColor",
                ArgbEvaluator(),
                Color.TRANSPARENT,
                endColor
            )
        }

        return ObjectAnimator.ofPropertyValuesHolder(
            endValues.view,
            *listOfNotNull(moveY, background).toTypedArray()
        )
    }
}
