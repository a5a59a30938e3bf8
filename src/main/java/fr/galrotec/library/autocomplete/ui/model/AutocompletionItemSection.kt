/*
 * Groups autocompletion items under an optional string-resource title. Each subclass passes its
 * list straight to the base class, which derives size and emptiness from that list alone.
 */
package fr.galrotec.library.autocomplete.ui.model

import androidx.annotation.StringRes
import fr.galrotec.library.autocomplete.R

sealed class AutocompletionItemSection(
    @StringRes val titleId: Int?, // a null value indicates that the section has no title
    val content: List<AutocompletionItem>
) {

    val size: Int
        get() = content.size

    val isEmpty: Boolean
        get() = content.isEmpty()

    data class History(private val points: List<AutocompletionItem>) :
        AutocompletionItemSection(R.string.autocompletion_section_title_history, points)

    data class Bookmarks(private val points: List<AutocompletionItem>) :
        AutocompletionItemSection(R.string.autocompletion_section_title_bookmarks, points)

    /**
     * Has no title, like Places, so only the subclass type tells these two sections apart.
     */
    data class Customization(private val points: List<AutocompletionItem>) : AutocompletionItemSection(null, points)

    data class Places(private val points: List<AutocompletionItem>) : AutocompletionItemSection(null, points)
}
