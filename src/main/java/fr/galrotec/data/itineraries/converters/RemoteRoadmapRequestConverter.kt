/*
 * Builds the remote roadmap request from a domain RoadmapRequest, converting both coordinate pairs
 * with the shared helper and sending the station ids as stop point ids.
 */
package fr.galrotec.data.itineraries.converters

import fr.galrotec.domain.itineraries.model.RoadmapRequest
import fr.galrotec.library.api.bff.common.toRemoteGeographicCoordinates
import fr.galrotec.library.api.bff.generated.models.RemoteRoadmapRequestV1

fun RoadmapRequest.toRemoteRoadmapRequestV1() =
    RemoteRoadmapRequestV1(
        departureCoordinates = departureCoordinates.toRemoteGeographicCoordinates(),
        arrivalCoordinates = arrivalCoordinates.toRemoteGeographicCoordinates(),
        arrivalStopPointId = arrivalStationId,
        departureStopPointId = departureStationId,
    )
