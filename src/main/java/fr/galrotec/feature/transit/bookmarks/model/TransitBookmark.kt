package fr.galrotec.feature.transit.bookmarks.model

import kotlinx.serialization.Serializable

/**
 * Bookmarked transit stop, stored by its id only.
 */
@Serializable
data class TransitBookmark(
    val transitId: String,
)
