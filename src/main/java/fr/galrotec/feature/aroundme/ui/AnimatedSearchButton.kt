/*
 * A ConstraintLayout that morphs between a circular button and a wider rounded bar. It does this
 * by animating its layout width, its background corner radius and the alpha of a child hint text.
 * animateToExtendedBar builds and starts one AnimatorSet for the expansion and keeps it in
 * runningAnimatorSet. A later non-animated call can then jump it to its end, and showAsCircle can
 * cancel it before snapping back to the circle.
 */
package fr.galrotec.feature.aroundme.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.galrotec.feature.aroundme.R
import fr.galrotec.library.design.extension.getDrawableCompat

internal class AnimatedSearchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * mutate() gives this view its own drawable state, so animating the radius does not alter
     * other users of the same resource.
     */
    private val cornerDrawable = context.getDrawableCompat(R.drawable.bg_bookmark_field)?.mutate() as GradientDrawable
    private val appBarButtonSize = resources.getDimensionPixelSize(R.dimen.aroundme_app_bar_btn_size).toFloat()
    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.card_corner_radius).toFloat()
    private var runningAnimatorSet: AnimatorSet? = null

    init {
        cornerDrawable.cornerRadius = cornerRadius
        background = cornerDrawable
    }

    /**
     * Reassigning layoutParams makes the view request a new layout on each animation frame.
     */
    private fun updateLayoutWidth(valueAnimator: ValueAnimator) = apply {
        layoutParams = layoutParams.apply {
            width = valueAnimator.animatedValue as Int
        }
    }

    fun animateToExtendedBar(desiredWidth: Int, animateChanges: Boolean = true) {
        if (!animateChanges) {
            // Without animation, a running animation is just finished instead of starting a new one
            runningAnimatorSet?.let {
                it.end()
                return
            }
        }
        // Already at the target width, so nothing starts. A non-animated call with no running set
        // also gets here and then runs a zero-duration set.
        if (desiredWidth == width) return
        // Starts at the button size, so the shape reads as a circle, and ends at the card corner
        // radius.
        val cornerRadiusAnimator = ObjectAnimator.ofFloat(
            cornerDrawable,
            "cornerRadius",
            appBarButtonSize,
            resources.getDimensionPixelSize(R.dimen.card_corner_radius).toFloat(),
        ).apply { duration = if (animateChanges) animationDurationShort else 0 }
        val widthAnimator = ValueAnimator.ofInt(width, desiredWidth).apply {
            addUpdateListener { updateLayoutWidth(it) }
        }
        // The hint fades in from transparent, and this is null when the layout has no hint child.
        val hintAlphaAnimator = findViewById<TextView?>(R.id.hint)?.let { hint ->
            ObjectAnimator.ofFloat(hint, View.ALPHA, 0f, 1f)
        }
        val animatorSet = AnimatorSet().apply {
            duration = if (animateChanges) animationDurationLong else 0
            playTogether(cornerRadiusAnimator, widthAnimator, hintAlphaAnimator)
            start()
        }
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Also reached after cancel() or end(), because both end the set.
                runningAnimatorSet = null
            }
        })
        runningAnimatorSet = animatorSet
    }

    fun showAsCircle() {
        // Cancelling fires onAnimationEnd, which clears runningAnimatorSet, and stops width
        // updates from overwriting the width set below.
        runningAnimatorSet?.cancel()
        cornerDrawable.setCornerRadius(appBarButtonSize)
        layoutParams = layoutParams.apply {
            width = appBarButtonSize.toInt()
        }
        findViewById<TextView?>(R.id.hint)?.alpha = 0f
    }

    companion object {
        /**
         * Milliseconds; the set-level duration applies to every child animator.
         */
        private const val animationDurationShort: Long = 150
        private const val animationDurationLong: Long = 300
    }
}
