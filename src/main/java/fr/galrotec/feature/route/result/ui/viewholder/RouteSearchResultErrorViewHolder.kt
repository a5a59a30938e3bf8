/*
 * Binds an error row of the route search results: the image, title, message and button label all
 * come from the model's error type, and the image is hidden when the type has none. The action
 * button is hidden on every bind and is shown again only by setButtonClickListener, so a caller
 * must attach the listener after bind for the button to appear.
 */
package fr.galrotec.feature.route.result.ui.viewholder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultErrorUiModel
import fr.galrotec.library.design.adapter.ViewHolder
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.LoadableButton

internal class RouteSearchResultErrorViewHolder(
    itemView: View,
) : ViewHolder<RouteSearchResultErrorUiModel>(itemView) {

    /**
     * Looked up on first use, then kept for the holder's lifetime.
     */
    private val routeErrorButton: LoadableButton by lazy {
        itemView.findViewById(R.id.route_error_button)
    }

    override fun bind(data: RouteSearchResultErrorUiModel) {
        // Holders are recycled, so this reset stops a button shown for an earlier item from
        // staying visible.
        routeErrorButton.isVisible = false
        val errorType = data.routeSearchErrorType

        val errorImage = itemView.findViewById<AppCompatImageView>(R.id.route_error_image)
        errorImage.isVisible = errorType.image != null
        errorType.image?.let { errorImage.setImageResource(it) }
        itemView.findViewById<AppCompatTextView>(R.id.route_error_title).text = getString(itemView, errorType.title)

        itemView.findViewById<AppCompatTextView>(R.id.route_error_message).text =
            errorType.message?.let { getString(itemView, it) }
        // A null buttonText clears the label rather than keeping the old one.
        routeErrorButton.text = errorType.buttonText?.let { getString(itemView, it) }
    }

    fun setButtonClickListener(action: (View) -> Unit) {
        routeErrorButton.run {
            setDebouncedOnClickListener(block = action)
            isVisible = true
        }
    }
}
