/*
 * Slides an indicator view across this layout from left to right in an endless loop. The animator
 * is built after layout because it needs measured widths. It is kept in runningAnimator so that
 * detach can cancel it and attach can restart it.
 */
package fr.galrotec.library.design.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.animation.PathInterpolatorCompat

import fr.galrotec.library.design.databinding.ProgressIndicatorInfiniteBinding

class ProgressIndicatorInfinite @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ProgressIndicatorInfiniteBinding =
        ProgressIndicatorInfiniteBinding.inflate(LayoutInflater.from(context), this, true)

    private var runningAnimator: ObjectAnimator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This does nothing until startAnimation has stored an animator. After a detach has
        // cancelled it, start runs it again from the beginning.
        runningAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        runningAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    init {
        // Posting defers the work until the views are measured, because in the constructor both
        // widths are still zero.
        binding.root.post {
            startAnimation()
        }
    }

    private fun startAnimation() {
        // For an indicator 100 px wide and a root at x 0 that is 1000 px wide, the indicator moves
        // from -100 to 1000, starting and ending fully past the edges.
        val start = 0f - binding.indicator.width
        val end = binding.root.x + binding.root.width
        val animator = ObjectAnimator.ofFloat(binding.indicator, View.TRANSLATION_X, start, end)
        animator.duration = 1250
        // With control points (.2,.8) and (.8,.2), each 1250 ms pass moves fast at both ends and
        // slowly in the middle.
        animator.interpolator = PathInterpolatorCompat.create(.2f, .8f, .8f, .2f)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
        runningAnimator = animator
    }
}
