/*
 * Micromobility vehicle information is either a success with the code, an optional battery level
 * and the offer, or one of two failure objects.
 */
package fr.galrotec.domain.booking.micromobility.information.models

import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityOffer

sealed class MicromobilityInformation {
    data class Success(
        val vehicleCode: String,
        val vehicleBatteryLife: Int?,
        val offer: MicromobilityOffer,
    ) : MicromobilityInformation()
    object Error : MicromobilityInformation()
    object NetworkError : MicromobilityInformation()
}
