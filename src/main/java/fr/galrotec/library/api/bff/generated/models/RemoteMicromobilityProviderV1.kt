/*
 * Carries one micromobility provider's name, vehicle type, color and asset records as a
 * serializable value.
 */
package fr.galrotec.library.api.bff.generated.models

/**
 * No property has a default, so decoding needs all five fields present.
 */
@kotlinx.serialization.Serializable
public data class RemoteMicromobilityProviderV1(
    public val providerName: kotlin.String,
    public val vehicleType: RemoteMicromobilityVehicleTypeV2,
    public val vehicleTypeAssets: RemoteVehicleTypeAssetsV1,
    public val color: kotlin.String,
    public val assets: RemoteProviderAssetsV1,
)
