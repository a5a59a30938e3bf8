/*
 * Converts a domain transit bookmarks request into the generated remote request model, keeping the
 * transit ids and converting coordinates when present.
 */
package fr.galrotec.library.bookmark.data.mappers

import fr.galrotec.domain.bookmark.stations.models.TransitsBookmarksRequest
import fr.galrotec.library.api.bff.common.toRemoteGeographicCoordinates
import fr.galrotec.library.api.bff.generated.models.RemoteQueryTransitsBookmarksRequestV1

fun TransitsBookmarksRequest.toRemoteQueryTransitsBookmarksRequestV1():
    RemoteQueryTransitsBookmarksRequestV1 {
    return RemoteQueryTransitsBookmarksRequestV1(
        transitIds = this.transitIds,
        coordinates = this.coordinates?.toRemoteGeographicCoordinates()
    )
}
