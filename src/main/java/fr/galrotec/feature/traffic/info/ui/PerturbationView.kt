/*
 * Card view that shows one perturbation item: it inflates its own layout, then bindData paints the
 * tint, title, icons and message and picks one of two optional behaviours. When the item allows
 * toggling, a click area animates a hidden section between zero and its measured height.
 * Otherwise, if a line limit is given and the message exceeds it, a click on the whole card
 * animates the message between that limit and its full height. Both setups wait for doOnPreDraw,
 * because heights and line counts exist only after layout, and the toggle's expanded flag is kept
 * by the view, not reset by bindData.
 */
package fr.galrotec.feature.traffic.info.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw

import fr.galrotec.feature.traffic.info.R
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.tintBackground

internal class PerturbationView : ConstraintLayout {
    /**
     * Every constructor ends in initViews, so the child references are set before bindData can
     * run.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Called on each toggle click with the state the section is moving to and the clicked view; it
     * fires at once, not when the animation ends.
     */
    var onToggleClickListener: ((isOpen: Boolean, clickedView: View) -> Unit)? = null

    /**
     * Open state of the toggleable section; flipped only when the toggle animation ends, so it
     * still holds the old state during the animation.
     */
    private var expanded: Boolean = false

    private lateinit var titleView: TextView
    private lateinit var iconView: ImageView
    private lateinit var subIconView: ImageView
    private lateinit var contentView: TextView
    private lateinit var toggleIconView: ImageView
    private lateinit var toggleableContentView: ViewGroup
    private lateinit var toggleClickView: View
    private lateinit var expandIconView: View

    private fun initViews() {
        inflate(context, R.layout.widget_perturbation, this)
        setBackgroundResource(R.drawable.bg_rounded_2dp)
        titleView = findViewById(R.id.title)
        iconView = findViewById(R.id.icon)
        subIconView = findViewById(R.id.sub_icon)
        contentView = findViewById(R.id.content)
        toggleIconView = findViewById(R.id.toggle_icon)
        toggleableContentView = findViewById(R.id.perturbation_toggleable_content)
        toggleClickView = findViewById(R.id.perturbation_toggle_click)
        expandIconView = findViewById(R.id.content_expand_icon)
    }

    /**
     * Animates the section from its current laid-out height to the target by writing each frame
     * into its layout params. The click area is disabled for the run, so a second click cannot
     * start an overlapping animation.
     */
    private fun animateToggleableContentHeight(
        targetToggleableContentHeight: Int,
        animDuration: Long = ANIMATION_DURATION,
        onEnd: () -> Unit
    ) {
        val valueAnimator = ValueAnimator.ofInt(toggleableContentView.height, targetToggleableContentHeight)
        valueAnimator.addUpdateListener { updateToggleableContentHeight(it) }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd.invoke()
                // Re-enabled only after onEnd, so expanded is already flipped when the next click
                // is accepted.
                toggleClickView.isClickable = true
            }

            override fun onAnimationStart(animation: Animator) {
                toggleClickView.isClickable = false
            }
        })
        valueAnimator.duration = animDuration
        valueAnimator.start()
    }

    private fun updateToggleableContentHeight(valueAnimator: ValueAnimator) {
        // animatedValue is an Int because the animator was built with ofInt.
        val toggleableContentHeight = valueAnimator.animatedValue as Int
        toggleableContentView.layoutParams.height = toggleableContentHeight
        toggleableContentView.requestLayout()
    }

    /**
     * Same scheme as the section animation, but on the message, and it disables the whole card,
     * which holds the expand listener.
     */
    private fun animateContentHeight(
        targetContentHeight: Int,
        animDuration: Long = CONTENT_ANIMATION_DURATION,
        onEnd: () -> Unit
    ) {
        val valueAnimator = ValueAnimator.ofInt(contentView.height, targetContentHeight)
        valueAnimator.addUpdateListener { updateContentHeight(it) }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd.invoke()
                isClickable = true
            }

            override fun onAnimationStart(animation: Animator) {
                isClickable = false
            }
        })
        valueAnimator.duration = animDuration
        valueAnimator.start()
    }

    private fun updateContentHeight(valueAnimator: ValueAnimator) {
        val contentHeight = valueAnimator.animatedValue as Int
        contentView.layoutParams.height = contentHeight
        contentView.requestLayout()
    }

    private fun hideToggleControls() {
        toggleIconView.visibility = View.GONE
        toggleClickView.background = null
        toggleClickView.setOnClickListener(null)
    }

    /**
     * Clears the card-wide click listener that setupExpandableContent may have set for an earlier
     * item.
     */
    private fun hideExpandControls() {
        expandIconView.visibility = View.GONE
        setOnClickListener(null)
    }

    /**
     * Receives the section's wrap-content height from doOnPreDraw and collapses to 0 unless
     * expanded is still true. When closed, a click rotates the icon to -90 and grows the section
     * from 0 to that height.
     */
    private fun setupToggleControls(toggleableContentHeight: Int) {
        toggleIconView.visibility = View.VISIBLE
        toggleableContentView.layoutParams.height = if (expanded) toggleableContentHeight else 0
        toggleableContentView.requestLayout()
        updateToggleDescription(expanded)
        toggleClickView.setOnClickListener {
            toggleIconView.animate().rotation(if (expanded) 90f else -90f).start()
            animateToggleableContentHeight(
                targetToggleableContentHeight = if (expanded) 0 else toggleableContentHeight
            ) {
                expanded = !expanded
                updateToggleDescription(expanded)
            }
            // Passes !expanded, the target state, because expanded flips only at animation end.
            onToggleClickListener?.invoke(!expanded, it)
        }
    }

    /**
     * contentView.height is read while the message has no line limit, so it is the full height to
     * return to. contentExpanded is captured per setup, so each bind starts shrunk. With 3 lines
     * and a 40px line height, shrinking targets 120px.
     */
    private fun setupExpandableContent(shrunkVisibleLines: Int) {
        val contentHeight = contentView.height
        var contentExpanded = false
        expandIconView.visibility = View.VISIBLE
        applyContentExpansion(contentExpanded, shrunkVisibleLines)
        setOnClickListener {
            expandIconView.animate().rotation(if (contentExpanded) 90f else -90f).start()
            animateContentHeight(
                targetContentHeight = if (contentExpanded) contentView.lineHeight * shrunkVisibleLines else contentHeight
            ) {
                contentExpanded = !contentExpanded
                applyContentExpansion(contentExpanded, shrunkVisibleLines)
            }
        }
    }

    /**
     * Joins the title text and message with ". ", using an empty string for an absent part; on
     * expandable cards applyContentExpansion later replaces this.
     */
    private fun setupContentDescription(viewData: PerturbationItemUiModel) {
        (viewData.titleRes?.let { getString(it) } ?: "").run {
            contentDescription = "$this. ${viewData.message ?: ""}"
        }
    }

    /**
     * Only the closed state carries the spoken hint; when open, the description is cleared.
     */
    private fun updateToggleDescription(isOpen: Boolean) {
        val description = if (isOpen) {
            null
        } else {
            resources.getString(R.string.route_result_roadmap_accessibility_perturbation_info)
        }
        toggleClickView.contentDescription = description
    }

    /**
     * Shrunk, it clamps the lines with an end ellipsis and sets the card's description to the
     * hint. Expanded, it lifts the limit and clears the card's description.
     */
    private fun applyContentExpansion(isContentExpanded: Boolean, shrunkVisibleLines: Int) {
        val description = if (isContentExpanded) {
            contentView.maxLines = Integer.MAX_VALUE
            contentView.ellipsize = null
            null
        } else {
            contentView.maxLines = shrunkVisibleLines
            contentView.ellipsize = TextUtils.TruncateAt.END
            resources.getString(R.string.route_result_roadmap_accessibility_perturbation_info)
        }
        contentDescription = description
    }

    /**
     * Restores wrap-content so the next pre-draw measures the natural height, not a leftover 0 or
     * animated value.
     */
    private fun resetToggleableContentHeight() {
        toggleableContentView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        toggleableContentView.requestLayout()
    }

    fun bindData(viewData: PerturbationItemUiModel) {
        tintBackground(viewData.backgroundColor)
        setupContentDescription(viewData)
        // A null title or icon leaves whatever resource the view already showed.
        viewData.titleRes?.let(titleView::setText)
        viewData.iconRes?.let(iconView::setImageResource)
        val message = viewData.message
        // A recycled card may keep the line limit and fixed height of an earlier shrink or
        // expand; cleared here so the new message is measured and shown in full.
        contentView.maxLines = Integer.MAX_VALUE
        contentView.ellipsize = null
        contentView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (message != null) {
            contentView.text = message
            contentView.visibility = View.VISIBLE
        } else {
            contentView.visibility = View.GONE
        }
        if (viewData.isToggleEnabled) {
            resetToggleableContentHeight()
            // Measured height is only known once laid out
            doOnPreDraw {
                // Measured under wrap-content, so this is the full open height.
                val toggleableContentHeight = toggleableContentView.height
                setupToggleControls(toggleableContentHeight)
            }
        } else {
            hideToggleControls()
        }
        viewData.subIconRes?.let(subIconView::setImageResource)
        // INVISIBLE keeps the sub icon's space in the layout, unlike GONE.
        subIconView.visibility = if (viewData.shouldDisplaySubIcon) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        val shrunkVisibleLines = viewData.shrunkVisibleLines
        // A toggle takes precedence: a toggleable item never gets the expand behaviour, even when
        // it has a line limit.
        if (viewData.isToggleEnabled || shrunkVisibleLines == null) {
            hideExpandControls()
        } else {
            // Line count is only known once laid out
            doOnPreDraw {
                // Only a message longer than the limit needs the control; a 2-line message with a
                // limit of 3 hides it.
                if (contentView.lineCount > shrunkVisibleLines) {
                    setupExpandableContent(shrunkVisibleLines)
                } else {
                    hideExpandControls()
                }
            }
        }
    }

    /**
     * Animation durations in milliseconds, used as the defaults of the two height animators.
     */
    private companion object {
        const val ANIMATION_DURATION = 200L
        const val CONTENT_ANIMATION_DURATION = 150L
    }
}
