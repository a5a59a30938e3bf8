/*
 * Converts a domain track event request and its key/value metadata into the generated remote
 * request models. Both functions share one name, and the receiver type chooses which one runs.
 */
package fr.galrotec.data.exempted.event.mappers

import fr.galrotec.domains.exempted.event.models.TrackEventMetadata
import fr.galrotec.domains.exempted.event.models.TrackEventRequest
import fr.galrotec.library.api.bff.generated.models.RemoteTrackEventMetadataV1
import fr.galrotec.library.api.bff.generated.models.RemoteTrackEventRequestV1

fun TrackEventRequest.toTrackEventMetadata() = RemoteTrackEventRequestV1(
    tag = tag,
    metadata = metadata?.map {
        it.toTrackEventMetadata()
    },
)

fun TrackEventMetadata.toTrackEventMetadata() = RemoteTrackEventMetadataV1(
    key = key,
    value = value,
)
