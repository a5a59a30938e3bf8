/*
 * Binds an editorial message row: body text, close button visibility, text color and background
 * color. bind stores the model's redirect URL, and setOnClickListener reads that stored value, so
 * bind must run first for the click behavior to match the current model. When the URL matches the
 * web URL pattern, an arrow icon is appended to the body and the body becomes clickable; otherwise
 * any earlier click listener is removed.
 */
package fr.galrotec.feature.route.result.ui.viewholder

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultEditorialUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

@StabilityInferred(parameters = 0)
internal class RouteSearchResultEditorialViewHolder(itemView: View) : ViewHolder<RouteSearchResultEditorialUiModel>(itemView) {

    /**
     * Copied from the model on each bind and read later by setOnClickListener.
     */
    var redirectUrl: String = ""
        private set

    override fun bind(data: RouteSearchResultEditorialUiModel) {
        redirectUrl = data.redirectUrl
        itemView.findViewById<TextView>(R.id.route_editorial_body_txt).apply {
            // matches() needs the whole string to fit the pattern, so a URL with surrounding text
            // gets no arrow.
            text = if (Patterns.WEB_URL.matcher(data.redirectUrl).matches()) {
                SpannedString(SpannableStringBuilder().apply {
                    append(data.body)
                    if (data.redirectUrl.isNotEmpty()) {
                        // context resolves to the body TextView's context
                        icon(context, R.drawable.design_ic_arrow_right, fontColor = data.fontColor)
                    }
                })
            } else {
                data.body
            }
            // A null model color falls back to the theme's inverse primary text color.
            val color = data.fontColor ?: context.getThemeColorCompat(android.R.attr.textColorPrimaryInverse)
            setTextColor(color)
        }

        itemView.findViewById<View>(R.id.route_editorial_close).apply {
            // A null flag counts as false, which hides the button and removes its space.
            visibility = if (data.closeButtonEnabled == true) View.VISIBLE else View.GONE
        }

        // A null background falls back to a fixed dark green color resource.
        itemView.setBackgroundColor(
            data.backgroundColor ?: getContext().getColor(R.color.ratp_green_dark)
        )
    }

    fun setOnClickListener(onClickListener: () -> Unit) {
        // Any previous listener is cleared when the stored URL does not match.
        if (Patterns.WEB_URL.matcher(redirectUrl).matches()) {
            itemView.findViewById<View>(R.id.route_editorial_body_txt).setDebouncedOnClickListener { onClickListener() }
        } else {
            itemView.findViewById<View>(R.id.route_editorial_body_txt).apply {
                this.setOnClickListener(null)
                isClickable = false
            }
        }
    }

    /**
     * The close listener is debounced and is attached whatever the stored URL is.
     */
    fun setOnCloseListener(onCloseListener: () -> Unit) {
        itemView.findViewById<View>(R.id.route_editorial_close).setDebouncedOnClickListener { onCloseListener() }
    }
}
