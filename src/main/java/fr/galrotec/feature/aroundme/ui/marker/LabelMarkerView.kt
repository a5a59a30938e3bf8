/*
 * Builds a marker with an icon and up to two text labels, text and subtext. Setting either label
 * updates its visibility and re-picks the backgrounds of both, based on which labels hold
 * non-blank text. The vertical anchor treats the visible labels' heights as taken from the bottom
 * of the template.
 */
package fr.galrotec.feature.aroundme.ui.marker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import fr.galrotec.feature.aroundme.R

abstract class LabelMarkerView(context: Context, iconLayout: ViewGroup) :
    AroundMeMarkerView(
        context,
        templateLayout = View.inflate(context, R.layout.marker_template_label, null) as ViewGroup,
        iconLayout = iconLayout,
    ) {
    private val text = templateLayout.findViewById<TextView>(R.id.text)
    private val subtext = templateLayout.findViewById<TextView>(R.id.subtext)

    /**
     * The base reset clears the icons. Passing null then hides both labels and restores the
     * two-label backgrounds.
     */
    override fun reset() {
        super.reset()
        setText(null)
        setSubtext(null)
    }

    override val anchorV: Float
        get() = if (!hasText() && !hasSubtext()) ANCHOR_FULL_SIZE
        else {
            // Example: template 150 high, text 30 and subtext 20 give (150 - 50) / 150 ≈ 0.667.
            val labelsHeight = when {
                hasText() && !hasSubtext() -> text.height
                !hasText() && hasSubtext() -> subtext.height
                else -> text.height + subtext.height
            }

            (templateLayout.height - labelsHeight) / templateLayout.height.toFloat()
        }

    /**
     * Whitespace-only text counts as absent, so that label is hidden and ignored in the anchor.
     */
    fun hasText() = !text.text.isNullOrBlank()

    fun hasSubtext() = !subtext.text.isNullOrBlank()

    fun setText(text: CharSequence?) {
        this.text.text = text
        // isVisible false means GONE, so a hidden label takes no space when toBitmap measures the
        // template.
        this.text.isVisible = hasText()
        updateBackground()
    }

    fun setTextColor(@ColorInt color: Int) {
        text.setTextColor(color)
    }

    fun setSubtext(text: CharSequence?) {
        subtext.text = text
        subtext.isVisible = hasSubtext()
        updateBackground()
    }

    fun setSubtextColor(@ColorInt color: Int) {
        subtext.setTextColor(color)
    }

    /**
     * The single-label cases touch only that label's background. If neither label has text, the
     * else branch sets both two-label backgrounds on hidden views.
     */
    private fun updateBackground() {
        when {
            hasText() && !hasSubtext() -> text.setBackgroundResource(R.drawable.bg_marker_text_no_subtext)

            !hasText() && hasSubtext() -> subtext.setBackgroundResource(R.drawable.bg_marker_subtext_no_text)

            else -> {
                text.setBackgroundResource(R.drawable.bg_marker_text)
                subtext.setBackgroundResource(R.drawable.bg_marker_subtext)
            }
        }
    }
}
