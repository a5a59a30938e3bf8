/*
 * Text given as a literal string, a string resource with format arguments, or a plurals resource
 * with a count.
 */
package fr.galrotec.library.core.model

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

sealed interface TextContent {
    data class TextString(val content: String) : TextContent

    /**
     * formatArgs defaults to empty for resources without placeholders.
     */
    data class TextResource(
        @StringRes val resourceId: Int,
        val formatArgs: List<Any> = emptyList()
    ) : TextContent

    data class PluralResource(
        @PluralsRes val resourceId: Int,
        val count: Int,
        val formatArgs: List<Any> = emptyList()
    ) : TextContent
}
