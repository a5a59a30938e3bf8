package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Résumé de la commande (conditions, origine, destination, offre).
 */
@Serializable
public data class RemoteVtcOrderSummaryV5(
    public val provider: RemoteProviderV1,
    public val termsAndConditionsUrl: String,
    public val mspReference: String,
    public val origin: RemoteRideAddressV1,
    public val destination: RemoteRideAddressV1,
    public val offer: RemoteVtcOrderOfferV3,
)
