package fr.galrotec.domain.bookmark.stations.models

import fr.galrotec.library.core.geo.LatLng

/**
 * Request model for bookmarked transits.
 * Contains the transit ids and optional station coordinates.
 */
data class TransitsBookmarksRequest(
    val transitIds: List<String>,
    val coordinates: LatLng? = null,
)
