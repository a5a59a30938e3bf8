/*
 * Holds one order offer's reference, currency, vehicle and price detail as a serializable value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding fails if any field is missing.
 */
@Serializable
public data class RemoteVtcOrderOfferV3(
    val offerReference: String,
    val currency: RemoteCurrencyV1,
    val vehicle: RemoteVtcVehicleV3,
    val priceDetail: RemotePriceDetailV2,
)
