package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Itinéraire d'un trajet (adresses de départ et d'arrivée + distance).
 *
 * @property destination Adresse d'arrivée.
 * @property origin Adresse de départ.
 */
@Serializable
data class RemoteRideItineraryV1(
    val destination: RemoteRideAddressV2? = null,
    val distance: RemoteDistanceV1? = null,
    val origin: RemoteRideAddressV2? = null,
)
