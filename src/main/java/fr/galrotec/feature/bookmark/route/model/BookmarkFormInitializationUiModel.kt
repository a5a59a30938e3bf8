/*
 * Describes a bookmark form's starting content: a string-resource title, with either a value alone
 * or a name and value, each nullable.
 */
package fr.galrotec.feature.bookmark.route.model

import androidx.annotation.StringRes

internal sealed class BookmarkFormInitializationUiModel {
    abstract val titleRes: Int

    data class ValueOnly(
        @param:StringRes override val titleRes: Int,
        val value: CharSequence?,
    ) : BookmarkFormInitializationUiModel()

    data class NameAndValue(
        @param:StringRes override val titleRes: Int,
        val name: CharSequence?,
        val value: CharSequence?,
    ) : BookmarkFormInitializationUiModel()
}
