/*
 * Maps a remote opening status to Open or Closed, with the next imminent change carried along
 * unchanged in both cases.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.domain.geospatial.models.OpeningStatus
import fr.galrotec.library.api.bff.generated.models.RemoteOpeningStatusStateV1
import fr.galrotec.library.api.bff.generated.models.RemoteOpeningStatusV1

/**
 * The when covers both states with no else branch, so a new remote state stops compilation here.
 */
fun RemoteOpeningStatusV1.toDomain(): OpeningStatus = when (status) {
    RemoteOpeningStatusStateV1.OPEN -> OpeningStatus.Open(nextChange = nextImminentChangeStatus)
    RemoteOpeningStatusStateV1.CLOSED -> OpeningStatus.Closed(nextChange = nextImminentChangeStatus)
}
