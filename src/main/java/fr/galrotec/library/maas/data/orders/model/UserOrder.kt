/*
 * One user order as listed in the app, built by the remote order converter; its vehicle type may
 * be null.
 */
package fr.galrotec.library.maas.data.orders.model

import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.library.maas.data.common.model.VehicleType

import java.util.Calendar

data class UserOrder(
    val orderReference: String,
    val isCancelled: Boolean,
    val vehicleType: VehicleType?,
    val startTime: Calendar,
    val totalPrice: String,
    val currency: String,
    val providerAssets: ProviderAssets
)
