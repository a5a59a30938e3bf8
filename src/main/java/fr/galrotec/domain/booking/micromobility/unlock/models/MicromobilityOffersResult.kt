/*
 * Result of fetching an offer: only Success carries a MicromobilityOffer, and the other cases
 * separate unavailable or out-of-zone vehicles, not found, generic and network errors.
 */
package fr.galrotec.domain.booking.micromobility.unlock.models

sealed class MicromobilityOffersResult {
    data class Success(val offer: MicromobilityOffer) : MicromobilityOffersResult()
    object VehicleNotAvailable : MicromobilityOffersResult()
    object VehicleOutOfBusinessZone : MicromobilityOffersResult()
    object NotFound : MicromobilityOffersResult()
    object Error : MicromobilityOffersResult()
    object NetworkError : MicromobilityOffersResult()
}
