/*
 * Holds one order as a serializable value with its reference, status, provider, total price,
 * vehicle type and start time.
 */
package fr.galrotec.library.api.bff.maas.orders.model

import fr.galrotec.library.api.bff.generated.models.RemoteProviderV1
import fr.galrotec.library.api.bff.maas.model.RemotePriceV1
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present; startTime is read
 * and written as ISO 8601 text.
 */
@Serializable
data class RemoteUserOrdersV3(
    val orderReference: String,
    val orderStatus: String,
    val mspType: String,
    val provider: RemoteProviderV1,
    @Serializable(with = InstantIso8601Serializer::class)
    val startTime: Instant,
    val total: RemotePriceV1,
    val vehicleType: String,
)
