package fr.galrotec.domain.bookmark.stations.models

/**
 * Links a sync bookmark id to a transit id.
 */
data class SyncTransitBookmark(
    val syncId: String,
    val transitId: String,
)
