/*
 * Turns each `TextContent` case into a `String`, either inside composition through Compose
 * resource functions or with a given `Context`.
 */
package fr.galrotec.designcompose.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import fr.galrotec.library.core.model.TextContent

@Composable
fun TextContent.getTextContent(): String {
    return when (this) {
        is TextContent.TextString -> {
            this.content
        }

        is TextContent.TextResource -> {
            // Null format args are dropped before the spread, which moves later args forward:
            // `[null, 3]` formats with `3` as the first argument.
            stringResource(resourceId, *formatArgs.filterNotNull().toTypedArray())
        }

        is TextContent.PluralResource -> {
            pluralStringResource(resourceId, count, *formatArgs.filterNotNull().toTypedArray())
        }
    }
}

/**
 * Same mapping as the composable version, for callers outside composition.
 */
fun TextContent.getTextContent(context: Context): String {
    return when (this) {
        is TextContent.TextString -> {
            this.content
        }

        is TextContent.TextResource -> {
            context.getString(resourceId, *formatArgs.filterNotNull().toTypedArray())
        }

        is TextContent.PluralResource -> {
            // `count` only chooses the plural form; to show it in the text, it must also be in
            // `formatArgs`.
            context.resources.getQuantityString(
                resourceId,
                count,
                *formatArgs.filterNotNull().toTypedArray()
            )
        }
    }
}
