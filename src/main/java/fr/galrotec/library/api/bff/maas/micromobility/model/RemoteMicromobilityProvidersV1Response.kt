/*
 * Serializable model of one provider entry in the list the providers endpoint returns.
 */
package fr.galrotec.library.api.bff.maas.micromobility.model

import fr.galrotec.library.api.bff.generated.models.RemoteProviderAssetsV1
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing.
 */
@Serializable
data class RemoteMicromobilityProvidersV1Response(
    val color: String,
    val assets: RemoteProviderAssetsV1,
    val providerName: String,
    val vehicleType: String,
    val vehicleTypeAssets: RemoteMicromobilityVehicleAssetsV1,
)
