/*
 * Holds four nullable ids for a transit bookmark; any may be absent.
 */
package fr.galrotec.domain.bookmark.stations.models

internal data class TransitBookmark(
    val transitId: String?,
    val stopAreaId: String?,
    val lineId: String?,
    val directionId: String?,
)
