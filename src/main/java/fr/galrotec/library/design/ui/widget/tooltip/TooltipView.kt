/*
 * Builds a simple tooltip body of text, an optional icon and a close icon, all tinted with one
 * color, for TooltipContainer. A close tap calls the onCloseClick callback. The text's minimum
 * line count is set from the width left beside the icons, so the container measures the wrapped
 * height.
 */
package fr.galrotec.library.design.ui.widget.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.computeTextLines
import fr.galrotec.library.design.extension.tintDrawable

class TooltipView(
    private val textRes: Int,
    private val iconRes: Int? = null,
    private val colorRes: Int = R.color.design_default_color_on_primary,
    private val onCloseClick: () -> Unit
) : TooltipContainer.TooltipViewStub {

    @SuppressLint("InflateParams")
    override fun getContentView(context: Context): View {
        val inflater = LayoutInflater.from(context)

        val content = inflater.inflate(R.layout.widget_tooltip_text_content, null, false)

        val closeIcon = content.findViewById<ImageView>(R.id.tooltip_content_close_icon)
        val textView = content.findViewById<TextView>(R.id.tooltip_content_text)
        val icon = content.findViewById<ImageView>(R.id.tooltip_content_icon)

        // With no iconRes, the icon view gets a null drawable and shows nothing.
        val drawable = iconRes?.let { ContextCompat.getDrawable(context, it) }
        val color = context.getColor(colorRes)

        drawable?.tintDrawable(color)

        textView.setTextColor(color)
        // Tints the close icon's own drawable so it matches the text color.
        closeIcon.drawable.tintDrawable(color)

        closeIcon.setOnClickListener(this::handleCloseClick)

        textView.setText(textRes)
        icon.setImageDrawable(drawable)

        // Same width budget as the other content: both icons and their outer margins, then the
        // text's own margins, all subtracted from the screen width.
        var iconViewWidth = closeIcon.layoutParams.width + ((closeIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        iconViewWidth += icon.layoutParams.width + ((icon.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)

        val textViewTotalSpacing = ((textView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                ((textView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)

        val minLines = textView.computeTextLines(content.resources.displayMetrics.widthPixels - iconViewWidth - textViewTotalSpacing)
        textView.minLines = minLines

        return content
    }

    private fun handleCloseClick(@Suppress("UNUSED_PARAMETER") v: View) = onCloseClick()
}
