/*
 * Turns the transport icons attached to an autocompletion item into one SpannedString of inline
 * images. convert switches to the default coroutine context and asks buildIconItems for a flat,
 * ordered list of group and line entries. It then lays those entries out, choosing each separator
 * by entry kind. Every drawable comes from loadIconDrawable, which falls back step by step to a
 * generated placeholder.
 */
package fr.galrotec.feature.autocomplete.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannedString
import androidx.core.text.buildSpannedString
import com.bumptech.glide.Glide
import fr.galrotec.domain.autocomplete.models.AutoCompletionIcon
import fr.galrotec.library.autocomplete.ui.model.AutocompletionItem
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.nbsp
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.extension.transportIcon
import fr.galrotec.library.design.repository.IconRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

class AutocompletionIconsToStringConverter @Inject constructor(
    private val application: Application,
    private val iconRepository: IconRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) {

    /**
     * Both subclasses carry the same data; only the type differs, and convert uses it to choose
     * the separator after an icon and whether a gap goes before it.
     */
    private sealed class IconItem(
        val image: Drawable,
        val placeHolder: String,
    ) {
        class GroupOfLineItem(image: Drawable, placeHolder: String) :
            IconItem(image, placeHolder)

        class LineItem(image: Drawable, placeHolder: String) :
            IconItem(image, placeHolder)
    }

    /**
     * Resolution order is a drawable that iconRepository already knows under assetName, then a
     * Glide load of url, then a default drawable built from placeHolder and the colours. A missing
     * url, a failed load and a null result all end in that default, so a drawable is always
     * returned.
     */
    private suspend fun loadIconDrawable(icon: AutoCompletionIcon): Drawable {

        return iconRepository.getIconDrawableOrNull(icon.assetName) ?: run {
            val iconUrl = icon.url
                ?: return iconRepository.buildDefaultIconDrawable(
                    icon.placeHolder,
                    icon.backgroundColor,
                    icon.fontColor,
                )

            // Glide's get blocks the current thread until the load ends, so the continuation is
            // resumed inside this block, and runCatching turns any exception from get into the
            // default drawable.
            val loadedSvgAsDrawable: Drawable? = suspendCoroutine { continuation ->
                val future = Glide.with(application).asDrawable().load(iconUrl).submit()
                kotlin.runCatching {
                    future.get()
                }.fold(
                    onSuccess = { continuation.resume(it) },
                    onFailure = {
                        continuation.resume(
                            iconRepository.buildDefaultIconDrawable(
                                icon.placeHolder,
                                icon.backgroundColor,
                                icon.fontColor,
                            )
                        )
                    },
                )
            }

            loadedSvgAsDrawable ?: iconRepository.buildDefaultIconDrawable(
                icon.placeHolder,
                icon.backgroundColor,
                icon.fontColor,
            )
        }
    }

    /**
     * Icons load one after another, so every line entry sits right after its group; a null
     * subValue gives an empty list and so an empty string.
     */
    private suspend fun buildIconItems(item: AutocompletionItem): List<IconItem> {
        val subValue = item.subValue ?: return emptyList()

        return buildList {
            subValue
                .values
                .forEach { (groupIcon, lineIcons) ->
                    // each entry maps a group icon to the icons of its lines
                    val groupIconDrawable = loadIconDrawable(groupIcon)

                    add(IconItem.GroupOfLineItem(groupIconDrawable, groupIcon.placeHolder))

                    lineIcons.forEach { lineIcon ->
                        val lineDrawable = loadIconDrawable(lineIcon)
                        add(IconItem.LineItem(lineDrawable, lineIcon.placeHolder))
                    }

                }
        }
    }

    /**
     * Build the final icon chain: each group icon is followed by a non-breaking space,
     * each line icon by a space, and every group after the first is preceded by an extra space.
     */
    suspend fun convert(item: AutocompletionItem): SpannedString {

        // The blocking Glide get in loadIconDrawable therefore runs on this context, not the
        // caller's.
        return withContext(coroutineContextProvider.default) {

            val allIcons = buildIconItems(item)

            buildSpannedString {
                // For group A with lines L1 and L2, then group B with line L3, the output is A
                // nbsp L1 space L2 space, an 8 dp space, B nbsp L3 space; the first group gets no
                // leading gap.
                allIcons.forEachIndexed { index, icon ->
                    if (index != 0) {
                        // Add space between groups
                        if (icon is IconItem.GroupOfLineItem) {
                            space(8.dpToPx)
                        }
                    }

                    transportIcon(icon.image, application, icon.placeHolder, ICON_SCALE)

                    when (icon) {
                        is IconItem.GroupOfLineItem -> {
                            nbsp()
                        }

                        is IconItem.LineItem -> {
                            space()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Scale passed to transportIcon for every icon.
         */
        private const val ICON_SCALE = 0.8f
    }
}
