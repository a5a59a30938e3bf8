/*
 * Models the actions a suggestion row can offer as a closed set of variants, each pairing a
 * payload that names its target with an icon and a label. Icon and label are resource ids with
 * defaults, so callers normally pass only the payload.
 */
package fr.galrotec.feature.autocomplete.model

import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.feature.autocomplete.R

sealed interface PoiSuggestionActionUiModel {

    /**
     * Drawable resource id: delete actions default to ic_delete, bookmark-adding ones to
     * ic_favorite.
     */
    val icon: Int

    val label: Int

    data class DeleteHistorySuggestion(
        val historyPointId: Int,
        override val icon: Int = R.drawable.ic_delete,
        override val label: Int = R.string.history_actions_delete_item,
    ) : PoiSuggestionActionUiModel

    data class DeleteAllHistorySuggestions(
        override val icon: Int = R.drawable.ic_delete,
        override val label: Int = R.string.history_actions_delete_all,
    ) : PoiSuggestionActionUiModel

    data class AddBookmarkFromHistory(
        val historyPointId: Int,
        override val icon: Int = R.drawable.ic_favorite,
        override val label: Int = R.string.history_actions_add_bookmark,
    ) : PoiSuggestionActionUiModel

    /**
     * Carries the whole HistoryPoint, whereas AddBookmarkFromHistory carries only its id.
     */
    data class AddBookmark(
        val historyPoint: HistoryPoint,
        override val icon: Int = R.drawable.ic_favorite,
        override val label: Int = R.string.history_actions_add_bookmark,
    ) : PoiSuggestionActionUiModel

    data class DeleteBookmark(
        val bookmarkId: Int,
        override val icon: Int = R.drawable.ic_delete,
        override val label: Int = R.string.common_delete,
    ) : PoiSuggestionActionUiModel
}
