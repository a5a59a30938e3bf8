package com.calvevel.mappygps.utils.extensions

import android.animation.Animator
import android.view.ViewPropertyAnimator

/**
 * Set lambdas callback on different [Animator] states
 * By default all the callbacks do nothing
 * Since it's a kotlin function, called can just override the desired events
 * @receiver ViewPropertyAnimator
 * @param animationStart Function1<Animator, Unit>
 * @param animationEnd Function1<Animator, Unit>
 * @param animationCancel Function1<Animator, Unit>
 * @param animationRepeat Function1<Animator, Unit>
 */
fun ViewPropertyAnimator.setListener(
    animationStart: (Animator) -> Unit = {},
    animationEnd: (Animator) -> Unit = {},
    animationCancel: (Animator) -> Unit = {},
    animationRepeat: (Animator) -> Unit = {},
) {
    // ViewPropertyAnimator keeps a single listener, so this replaces any earlier one. The listener
    // stays set for later animations run through the same animator until it is replaced or
    // cleared.
    setListener(object : Animator.AnimatorListener {
        // Events without a lambda fall back to the empty defaults, so they are ignored.
        override fun onAnimationStart(animation: Animator) = animationStart(animation)
        override fun onAnimationEnd(animation: Animator) = animationEnd(animation)
        override fun onAnimationCancel(animation: Animator) = animationCancel(animation)
        override fun onAnimationRepeat(animation: Animator) = animationRepeat(animation)
    })
}
