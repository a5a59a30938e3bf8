/*
 * Builds tooltip content with a title, body text, a white icon, a close icon and a bottom button,
 * for display inside TooltipContainer. getContentView inflates the layout under a fixed theme and
 * fills it from the resource ids. It forwards close, whole-content and button taps to the
 * InteractionListener. It also sets the text view's minimum line count from the width left for the
 * text, so the container's measurement at screen width gets the wrapped height.
 */
package fr.galrotec.library.design.ui.widget.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.tintDrawable
import fr.galrotec.library.design.extension.computeTextLines
import fr.galrotec.library.design.ui.widget.LoadableButton

class TooltipTextBottomButton(
    @StringRes private val titleTextRes: Int,
    @StringRes private val titleRes: Int,
    @DrawableRes private val iconRes: Int,
    @StringRes private val buttonTextRes: Int,
    private val listener: InteractionListener
) : TooltipContainer.TooltipViewStub {

    private fun handleTooltipClick(@Suppress("UNUSED_PARAMETER") v: View) {
        listener.onTooltipClick()
    }

    private fun handleCloseClick(@Suppress("UNUSED_PARAMETER") v: View) {
        listener.onCloseClick()
    }

    private fun handleBottomButtonClick(context: Context, @Suppress("UNUSED_PARAMETER") v: View) {
        listener.onBottomButtonClick(context)
    }

    @SuppressLint("InflateParams")
    override fun getContentView(context: Context): View {
        // Wrapping the context applies this theme to the inflated views, whatever theme the
        // caller's context has.
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_Ratp_Blue))

        val content = inflater.inflate(R.layout.widget_tooltip_text_bottom_button_content, null, false)

        val closeIcon = content.findViewById<View>(R.id.tooltip_content_close_icon)
        val textView = content.findViewById<TextView>(R.id.tooltip_content_text)
        val titleView = content.findViewById<TextView>(R.id.tooltip_content_title)
        val icon = content.findViewById<ImageView>(R.id.tooltip_content_icon)
        val button = content.findViewById<LoadableButton>(R.id.tooltip_content_button)

        // Mutating before tinting keeps the white tint off other users of the same drawable
        // resource; if no drawable is found, the icon stays empty.
        val iconDrawable = ContextCompat.getDrawable(context, iconRes)?.apply { mutate().tintDrawable(Color.WHITE) }

        closeIcon.setOnClickListener(this::handleCloseClick)

        content.setOnClickListener(this::handleTooltipClick)

        textView.setText(titleTextRes)
        titleView.setText(titleRes)

        icon.setImageDrawable(iconDrawable)
        button.setText(content.getString(buttonTextRes))
        // The button hands the inflating context on to the listener.
        button.setDebouncedOnClickListener { handleBottomButtonClick(context, it) }

        // Horizontal space taken by both icons and their outer margins, read from the layout
        // params as pixel sizes.
        var iconViewWidth = closeIcon.layoutParams.width + ((closeIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        iconViewWidth += icon.layoutParams.width + ((icon.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)

        val textViewTotalSpacing = ((textView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                ((textView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)

        // Counts the lines the text needs in the width left: on a 1080 px screen with 128 px of
        // icons and 32 px of text margins, the text wraps within 920 px.
        val minLines = textView.computeTextLines(content.resources.displayMetrics.widthPixels - iconViewWidth - textViewTotalSpacing)
        textView.minLines = minLines

        return content
    }
    interface InteractionListener {
        fun onCloseClick()
        fun onTooltipClick()
        fun onBottomButtonClick(context: Context)
    }
}
