package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Offre de micromobilité retournée par le BFF.
 *
 * @property destination Adresse de destination.
 * @property origin Adresse de départ.
 * @property offerReference Référence de l'offre.
 * @property pricing Tarification de l'offre.
 * @property provider Transporteur proposé.
 * @property vehicleType Type de véhicule proposé.
 * @property vehicleTypeAssets Ressources associées au type de véhicule.
 * @property quoteId Identifiant de devis, si disponible.
 */
@Serializable
public data class RemoteMicromobilityOfferResponseV6(
    val provider: RemoteProviderV2,
    val vehicleType: RemoteMicromobilityVehicleTypeV2,
    val vehicleTypeAssets: RemoteVehicleTypeAssetsV1,
    val pricing: RemoteMicromobilityPricingV4,
    val offerReference: String,
    val destination: RemoteRideAddressV2? = null,
    val origin: RemoteRideAddressV2? = null,
    val quoteId: String? = null,
)
