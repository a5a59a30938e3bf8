/*
 * Result of initializing an order: Success carries the offer the server returned, while Error
 * carries nothing.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.model.order

import fr.galrotec.library.maas.data.vehicleforhire.data.model.offer.VehicleForHireOffer

sealed class VehicleForHireInitOrderResult {

    data class Success(val offer: VehicleForHireOffer) : VehicleForHireInitOrderResult()

    object Error : VehicleForHireInitOrderResult()
}
