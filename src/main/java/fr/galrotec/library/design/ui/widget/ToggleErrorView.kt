/*
 * Shows a tinted error box with an icon, an optional title, message, sub icon and link, and a
 * content area that can be collapsed behind a toggle. bindData is the entry point: it fills the
 * views from a ToggleErrorViewData and ends by calling setToggleEnabled. When toggling is on,
 * setToggleEnabled measures the content's full height on the next pre-draw, stores it and
 * collapses the container to zero. Each toggle click then animates the container between zero and
 * that stored height, rotates the toggle icon, flips expanded and reports the new state to the
 * listener given to setListeners.
 */
package fr.galrotec.library.design.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.R
import fr.galrotec.library.design.databinding.WidgetToggleErrorWithLinkBinding
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.extension.tintBackground

class ToggleErrorView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        binding = WidgetToggleErrorWithLinkBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_rounded_2dp)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WidgetToggleErrorWithLinkBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_rounded_2dp)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = WidgetToggleErrorWithLinkBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.bg_rounded_2dp)
    }

    internal val binding: WidgetToggleErrorWithLinkBinding
    internal var expandedHeight = 0
    /**
     * Read lazily on the first setToggleEnabled call, before this class ever changes the height,
     * so it keeps the height the inflated layout declared and every later bind can restore it.
     */
    private val initialContentHeight by lazy { binding.errorContentContainer.layoutParams.height }
    /**
     * True means the content is shown; setToggleEnabled forces false when toggling is on and true
     * when off, and onToggleClicked flips it.
     */
    private var expanded = true
    private var toggleListener: ((Boolean) -> Unit)? = null
    private var linkClickListener: (() -> Unit)? = null

    @SuppressLint("ResourceType")
    fun bindData(viewData: ToggleErrorViewData) {
        isVisible = true

        tintBackground(viewData.backgroundTintColor)
        binding.errorTitle.setTextColor(
            ContextCompat.getColor(
                context,
                viewData.titleColorRes
            )
        )
        binding.errorIcon.setImageResource(viewData.iconRes)

        // Reset first so a bind that follows one without a title shows it again; a literal title
        // wins over titleRes, and with neither the title is gone.
        binding.errorTitle.isVisible = true
        viewData.title?.let {
            binding.errorTitle.text = it
        } ?: run {
            viewData.titleRes?.let {
                binding.errorTitle.setText(it)
            } ?: run {
                binding.errorTitle.isGone = true
            }
        }

        // Same precedence as the title: errorMessage over errorMessageRes, and hidden when both
        // are null.
        binding.errorContent.isVisible = true
        viewData.errorMessage?.let {
            binding.errorContent.text = it
        } ?: run {
            viewData.errorMessageRes?.let {
                binding.errorContent.setText(it)
            } ?: run {
                binding.errorContent.isGone = true
            }
        }

        viewData.subIconRes?.let {
            binding.errorSubIcon.setImageResource(it)
        }

        // The link is only set up when both linkText and linkValue are present; otherwise the link
        // view is left as it was.
        viewData.linkText?.let { linkText ->
            (viewData.linkValue)?.let { linkValue ->
                binding.errorContentLink.setText(linkText)
                binding.errorContentLink.spanifyLink(
                    binding.errorContentLink.getString(linkText),
                    rawStyle = 1,
                    color = viewData.linkColor
                ) {
                    onLinkClicked(binding.errorContentLink, linkValue)
                }
            }
        }

        viewData.enableToggle.let { isToggleEnabled ->
            setToggleEnabled(isToggleEnabled)
        }

        // Invisible rather than gone, so a hidden sub icon still keeps its space in the layout.
        binding.errorSubIcon.isInvisible = !viewData.shouldDisplaySubIcon
    }

    private fun onLinkClicked(view: TextView, linkValue: String) {
        // The listener is told before the URL is opened in a custom tab.
        linkClickListener?.invoke()
        view.context.loadCustomTab(linkValue)
    }

    private fun onToggleClicked(view: View) {
        // The branch uses the state before the flip: expanded shrinks from the current height to
        // 0, collapsed grows from 0 to the height measured in setToggleEnabled.
        if (expanded) {
            animateHeight(binding.errorContentContainer.height, 0)
        } else {
            animateHeight(0, expandedHeight)
        }
        // rotation sets an absolute angle, so the icon rests at 90 degrees when collapsed and -90
        // when expanded instead of turning further on each click.
        binding.toggleIcon.animate().rotation(if (expanded) 90f else -90f).start()
        expanded = !expanded
        // The listener receives the new state, true meaning expanded.
        toggleListener?.invoke(expanded)
    }

    private fun setToggleEnabled(isEnabled: Boolean) {
        // Each state starts from the content's own height, whatever the previous one left.
        binding.errorContentContainer.layoutParams.height = initialContentHeight
        // The layout request lets the pre-draw pass below measure the content at its restored
        // height.
        binding.errorContentContainer.requestLayout()
        if (isEnabled) {
            expanded = false
            binding.toggleIcon.isVisible = true

            // Runs once, after layout and before drawing, so height is the full laid-out height;
            // it is kept in expandedHeight before the container collapses to 0.
            doOnPreDraw {
                expandedHeight = binding.errorContentContainer.height
                binding.errorContentContainer.layoutParams.height = 0
                binding.errorContentContainer.requestLayout()
            }

            updateToggleAccessibility()

            binding.errorToggleClick.setOnClickListener { v ->
                onToggleClicked(v)
            }
        } else {
            expanded = true
            binding.toggleIcon.isGone = true
            // With no background and no listener, the toggle row no longer responds, while the
            // content stays at full height.
            binding.errorToggleClick.background = null
            binding.errorToggleClick.setOnClickListener(null)
        }
    }

    private fun animateHeight(from: Int, to: Int) {
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener { updateHeight(this@ToggleErrorView, this) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs after expanded has been flipped, so the description matches the state
                    // reached at the end of the 200 ms animation.
                    updateToggleAccessibility()
                }
            })
            duration = 200
            start()
        }
    }

    private fun updateHeight(view: ToggleErrorView, animator: ValueAnimator) {
        // Each animation frame writes the current interpolated value into the layout height and
        // requests a new layout.
        view.binding.errorContentContainer.layoutParams.height = animator.animatedValue as Int
        view.binding.errorContentContainer.requestLayout()
    }

    private fun updateToggleAccessibility() {
        // A description is only set while collapsed, prompting the user to expand; when expanded
        // it is cleared.
        val contentDescription = if (expanded) {
            null
        } else {
            resources.getString(R.string.common_accessibility_toggle_more_info)
        }

        binding.errorToggleClick.contentDescription = contentDescription
    }

    /**
     * Both listeners are replaced together; passing null removes one.
     */
    fun setListeners(toggleListener: ((Boolean) -> Unit)?, linkClickListener: (() -> Unit)?) {
        this.toggleListener = toggleListener
        this.linkClickListener = linkClickListener
    }
}
