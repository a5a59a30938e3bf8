/*
 * Serializable request naming the transit IDs to query bookmarks for; coordinates default to null,
 * so input may omit them.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteQueryTransitsBookmarksRequestV1(public val transitIds: List<String>, public val coordinates: RemoteGeographicCoordinatesV1? = null)
