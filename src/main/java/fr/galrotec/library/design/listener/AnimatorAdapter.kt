package fr.galrotec.library.design.listener

import android.animation.Animator

/**
 * An AnimatorListener whose callbacks do nothing, so a subclass overrides only the one it needs.
 */
abstract class AnimatorAdapter : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
