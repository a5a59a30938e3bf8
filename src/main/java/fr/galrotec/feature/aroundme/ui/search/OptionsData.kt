/*
 * Data for an options sheet: either a history point with its bookmark flag, or a bookmark id.
 */
package fr.galrotec.feature.aroundme.ui.search

internal sealed interface OptionsData {
    data class HistoryOption(
        val historyPointId: Int,
        val showAddBookmark: Boolean
    ) : OptionsData

    data class BookmarkOption(
        val bookmarkId: Int
    ) : OptionsData
}
