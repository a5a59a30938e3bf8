/*
 * Immutable order summary grouping provider, terms URL, reference, both route addresses and the
 * offer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is absent.
 */
@Serializable
data class RemoteVtcOrderSummaryV6(
    val provider: RemoteProviderV2,
    val termsAndConditionsUrl: String,
    val mspReference: String,
    val origin: RemoteRideAddressV1,
    val destination: RemoteRideAddressV1,
    val offer: RemoteVtcOrderOfferV3,
)
