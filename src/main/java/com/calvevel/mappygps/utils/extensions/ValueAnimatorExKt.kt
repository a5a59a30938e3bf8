package com.calvevel.mappygps.utils.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * Clean all the animator listeners and update listeners from the specified value animator
 * @receiver ValueAnimator
 * @return ValueAnimator
 */
fun ValueAnimator.cleanListeners(): ValueAnimator {
    // Both are needed because removeAllListeners leaves update listeners in place, so a reused
    // animator would keep firing old update callbacks. Returns the same animator for chaining.
    removeAllListeners()
    removeAllUpdateListeners()
    return this
}

/**
 * Specify a listener to associate to the value animator to listen to its updates
 * @receiver ValueAnimator the target value animator
 * @param updateListener Function1<ValueAnimator, Unit> callback to react to its updates.
 *                       The parameter is the updated value animator
 * @return ValueAnimator returns the target instance
 */
fun ValueAnimator.updateListeners(
    updateListener: ((ValueAnimator) -> Unit)? = null,
    onStart: ((Animator) -> Unit)? = null,
    onPause: ((Animator) -> Unit)? = null,
    onResume: ((Animator) -> Unit)? = null,
    onRepeat: ((Animator) -> Unit)? = null,
    onCancel: ((Animator) -> Unit)? = null,
    onEnd: ((Animator) -> Unit)? = null,
): ValueAnimator {
    // Each call adds a new listener and keeps earlier ones, so calling this twice on one animator
    // runs both sets of callbacks; clear them with cleanListeners first.
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            onStart?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onEnd?.invoke(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            onCancel?.invoke(animation)
        }

        override fun onAnimationRepeat(animation: Animator) {
            super.onAnimationRepeat(animation)
            onRepeat?.invoke(animation)
        }

        override fun onAnimationPause(animation: Animator) {
            super.onAnimationPause(animation)
            onPause?.invoke(animation)
        }

        override fun onAnimationResume(animation: Animator) {
            super.onAnimationResume(animation)
            onResume?.invoke(animation)
        }
    })

    // The update listener is registered only when given, but the state adapter above is added even
    // when every callback is null.
    updateListener?.let {
        addUpdateListener(updateListener)
    }
    return this
}
