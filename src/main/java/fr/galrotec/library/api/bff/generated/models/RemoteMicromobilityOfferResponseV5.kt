package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Offre micromobilité
 */
@Serializable
data class RemoteMicromobilityOfferResponseV5 (

    val provider: RemoteProviderV1,

    val vehicleType: RemoteMicromobilityVehicleTypeV2,

    val vehicleTypeAssets: RemoteVehicleTypeAssetsV1,

    val pricing: RemoteMicromobilityPricingV4,

    val offerReference: String,

    val destination: RemoteRideAddressV2? = null,

    val origin: RemoteRideAddressV2? = null,

    /**
     * Identifiant de la cotation (champ optionnel)
     */
    val quoteId: String? = null

)
