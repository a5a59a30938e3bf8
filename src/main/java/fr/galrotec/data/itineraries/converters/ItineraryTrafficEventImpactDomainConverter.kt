/*
 * Maps each remote traffic event impact to its domain impact kind one to one, with no fallback
 * branch, so a new remote constant must be mapped here before the code compiles.
 */
package fr.galrotec.data.itineraries.converters

import fr.galrotec.domain.itineraries.model.perturbation.ImpactLine
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamTrafficEventImpactV2

fun RemoteItineraryStreamTrafficEventImpactV2.toDomain(): ImpactLine =
    when (this) {
        RemoteItineraryStreamTrafficEventImpactV2.TRAFFIC_STOPPED -> ImpactLine.TRAFFIC_STOPPED
        RemoteItineraryStreamTrafficEventImpactV2.TRAFFIC_SLOW -> ImpactLine.TRAFFIC_SLOW
        RemoteItineraryStreamTrafficEventImpactV2.ACCESS_CLOSED -> ImpactLine.ACCESS_CLOSED
        RemoteItineraryStreamTrafficEventImpactV2.CONNECTION_CLOSED -> ImpactLine.CONNECTION_CLOSED
        // The remote plural INFORMATIONS maps to the singular INFORMATION.
        RemoteItineraryStreamTrafficEventImpactV2.INFORMATIONS -> ImpactLine.INFORMATION
        RemoteItineraryStreamTrafficEventImpactV2.UNKNOWN -> ImpactLine.UNKNOWN
    }
