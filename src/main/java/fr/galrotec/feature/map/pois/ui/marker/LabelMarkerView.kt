/*
 * Extends a marker view with a text line and a subtext line taken from the label template. Each
 * setter stores its text, shows the view only when that text is non-blank, and then refreshes the
 * backgrounds. A lone line gets its single-line drawable, while two lines, or none, get the paired
 * drawables.
 */
package fr.galrotec.feature.map.pois.ui.marker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import fr.galrotec.feature.map.pois.R

abstract class LabelMarkerView(
    context: Context,
    iconLayout: ViewGroup,
) : MarkerView(
    context,
    View.inflate(context, R.layout.poi_marker_template_label, null) as ViewGroup,
    iconLayout
) {

    private val text: TextView = templateLayout.findViewById(R.id.poi_marker_template_label_text)
    private val subtext: TextView = templateLayout.findViewById(R.id.poi_marker_template_label_subtext)

    fun hasSubtext(): Boolean = subtext.text.isNullOrBlank().not()

    fun hasText(): Boolean = text.text.isNullOrBlank().not()

    /**
     * When only one line is present, only that view's background changes; the hidden view keeps
     * its previous drawable.
     */
    private fun updateBackground() {
        when {
            hasText() && !hasSubtext() -> text.setBackgroundResource(R.drawable.bg_poi_marker_text_no_subtext)
            !hasText() && hasSubtext() -> subtext.setBackgroundResource(R.drawable.bg_poi_marker_subtext_no_text)
            else -> {
                text.setBackgroundResource(R.drawable.bg_poi_marker_text)
                subtext.setBackgroundResource(R.drawable.bg_poi_marker_subtext)
            }
        }
    }

    /**
     * Example: template 120 px, text 20 and subtext 16 give (120 − 36)/120 = 0.7, so the anchor
     * sits where the visible labels begin.
     */
    override fun getAnchorV(): Float =
        if (!hasText() && !hasSubtext()) {
            1F
        } else {
            val viewHeight =
                when {
                    hasText() && !hasSubtext() -> text.height
                    !hasText() && hasSubtext() -> subtext.height
                    else -> text.height + subtext.height
                }
            (templateLayout.height - viewHeight).toFloat() / templateLayout.height
        }

    override fun reset() {
        // super.reset runs first; the null setters then hide both lines and refresh the
        // backgrounds.
        super.reset()
        setText(null)
        setSubtext(null)
    }

    fun setSubtext(text: CharSequence?) {
        subtext.text = text
        subtext.isVisible = hasSubtext()
        updateBackground()
    }

    fun setSubtextColor(@ColorInt color: Int) {
        subtext.setTextColor(color)
    }

    fun setText(text: CharSequence?) {
        this.text.text = text
        this.text.isVisible = hasText()
        updateBackground()
    }

    fun setTextColor(@ColorInt color: Int) {
        text.setTextColor(color)
    }
}
