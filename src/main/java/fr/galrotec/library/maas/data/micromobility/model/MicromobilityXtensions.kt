/*
 * Converts a remote rate unit to the domain period unit: only per-minute maps, and every other
 * unit yields null.
 */
package fr.galrotec.library.maas.data.micromobility.model

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPricePeriodUnit
import fr.galrotec.library.api.bff.generated.models.RemoteRateUnitV1

fun RemoteRateUnitV1.toOfferUnit(): MicromobilityPricePeriodUnit? =
    when (this) {
        RemoteRateUnitV1.BY_MINUTE -> MicromobilityPricePeriodUnit.ByMinute
        else -> null
    }
