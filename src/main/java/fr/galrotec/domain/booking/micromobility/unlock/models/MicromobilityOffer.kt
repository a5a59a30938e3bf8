/*
 * Carries one micromobility offer; reference, icon, provider assets and unit price are required,
 * while discount fields and currency code are nullable, and only discountCondition has a default.
 */
package fr.galrotec.domain.booking.micromobility.unlock.models

import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPriceWithUnit

data class MicromobilityOffer(
    val providerAssets: ProviderAssets,
    val offerReference: String,
    val vehicleIconUrl: String,
    val priceWithUnit: MicromobilityPriceWithUnit,
    val discountPercentage: String?,
    val discountAmount: String?,
    val discountCondition: String? = null,
    val currencyCode: String?,
)
