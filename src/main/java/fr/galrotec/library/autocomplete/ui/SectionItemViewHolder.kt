/*
 * Binds one autocomplete result row from an AutocompletionItem and sends clicks to the caller's
 * callback: a click on the whole row reports Item and a click on the actions icon reports
 * ItemActions. The icon comes either from a drawable resource set directly or from a Coil request
 * built from the icon name and enqueued on the image view. The request decodes SVG files and
 * applies an optional tint when it succeeds. Because holders are recycled, each bind sets the
 * listeners, texts and visibilities again instead of relying on what an earlier bind left.
 */
package fr.galrotec.library.autocomplete.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.decode.SvgDecoder
import coil.dispose
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import fr.galrotec.library.autocomplete.R
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItem
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItemActionType
import fr.galrotec.library.core.model.IconContent
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

/**
 * View holder for the "section item" view type, with checking of [AutocompletionItem.icon].
 */
internal class SectionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val iconView: ImageView = itemView.findViewById(R.id.autocompletion_item_icon)
    private val nameView: TextView = itemView.findViewById(R.id.autocompletion_item_name)
    private val valueView: TextView = itemView.findViewById(R.id.autocompletion_item_value)
    private val actionsView: ImageView = itemView.findViewById(R.id.autocompletion_item_actions)
    /**
     * Shows SubValue.text and is hidden when that text is null or blank.
     */
    private val subValueView: TextView = itemView.findViewById(R.id.autocompletion_transport_icons)

    fun configure(
        item: AutocompletionItem,
        onItemAction: (action: AutocompletionItemActionType) -> Unit
    ) {
        // The listener is set on every bind, so a recycled row reports clicks for the item bound
        // last.
        itemView.setDebouncedOnClickListener { onItemAction(AutocompletionItemActionType.Item) }

        when (val icon: IconContent = item.icon) {
            is IconContent.IconId -> {
                // Cancels any Coil request still targeting this recycled view, so a late image
                // cannot overwrite the resource icon set below.
                iconView.dispose()
                // Removes a tint that an earlier IconName bind may have applied.
                ImageViewCompat.setImageTintList(iconView, null)
                iconView.setImageResource(icon.iconId)
            }
            is IconContent.IconName -> {
                val name: String = icon.name

                val imageLoader = Coil.imageLoader(iconView.context)
                val request = ImageRequest.Builder(iconView.context)
                    .data(name)
                    .target(iconView)

                // The suffix check ignores case, so "logo.SVG" also gets the SVG decoder; other
                // names use the loader's default decoders.
                if (name.endsWith(".svg", ignoreCase = true)) {
                    request.decoderFactory(SvgDecoder.Factory())
                }

                request.listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) { /* Action not used. */
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        // mutate() gives the drawable its own state, so tinting it does not change
                        // other drawables that share the same constant state.
                        val drawable = result.drawable.mutate()
                        iconView.setImageDrawable(drawable)
                        // The listener captures item, whose icon matched IconName in the when
                        // above, so this cast matches that branch.
                        val iconContent = item.icon as IconContent.IconName
                        if (iconContent.withColorFilter) {
                            ImageViewCompat.setImageTintList(
                                iconView, ContextCompat.getColorStateList(
                                    iconView.context,
                                    R.color.ratp_blue
                                )
                            )
                        } else {
                            ImageViewCompat.setImageTintList(iconView, null)
                        }
                    }

                    override fun onCancel(request: ImageRequest) { /* Action not used. */
                    }

                    override fun onError(
                        request: ImageRequest, result: ErrorResult
                    ) { /* Action not used. */
                    }
                })

                // enqueue returns at once; onSuccess runs later with the loaded drawable.
                imageLoader.enqueue(request.build())
            }
        }

        nameView.text = item.name

        valueView.text = item.value
        // A null, empty or whitespace-only value such as "  " hides the view.
        valueView.isVisible = item.value.isNullOrBlank().not()

        val subValue = item.subValue
        subValueView.text = subValue?.text
        // A null subValue gives null text, which also hides the view.
        subValueView.isVisible = subValue?.text.isNullOrBlank().not()

        actionsView.contentDescription = item.actionsDescription
        // The click listener below is set whether or not the icon is visible.
        actionsView.isVisible = item.isActionsMenuVisible
        actionsView.setDebouncedOnClickListener {
            onItemAction(AutocompletionItemActionType.ItemActions)
        }
    }

}
