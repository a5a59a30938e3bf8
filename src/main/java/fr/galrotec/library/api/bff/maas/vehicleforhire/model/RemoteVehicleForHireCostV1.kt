package fr.galrotec.library.api.bff.maas.vehicleforhire.model

import fr.galrotec.library.api.bff.maas.model.RemoteDiscount
import fr.galrotec.library.api.bff.maas.model.RemotePriceV1
import kotlinx.serialization.Serializable

/**
 * Cost information for a vehicle for hire.
 */
@Serializable
data class RemoteVehicleForHireCostV1(
    val total: RemotePriceV1,
    val totalWithoutDiscount: RemotePriceV1? = null,
    val discount: RemoteDiscount? = null,
    val cancellationFees: RemotePriceV1? = null,
    val waitingFees: RemotePriceV1? = null,
)
