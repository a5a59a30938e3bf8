/*
 * Converts remote price info into the domain PriceInfo, either one average price or a lower and
 * upper range, with each remote price becoming a Price that holds a java.util.Currency.
 */
package fr.galrotec.data.geospatial

import fr.galrotec.domain.geospatial.models.Price
import fr.galrotec.domain.geospatial.models.PriceInfo
import fr.galrotec.library.api.bff.generated.models.RemoteCurrencyV1
import fr.galrotec.library.api.bff.generated.models.RemotePriceAverageV1
import fr.galrotec.library.api.bff.generated.models.RemotePriceInfoV1
import fr.galrotec.library.api.bff.generated.models.RemotePriceRangeV1
import fr.galrotec.library.api.bff.generated.models.RemotePriceV2

import java.util.Currency

internal fun RemotePriceInfoV1.toDomain() = when (this) {
    is RemotePriceAverageV1 -> PriceInfo.Average(price.toDomain())
    is RemotePriceRangeV1 -> PriceInfo.Range(
        lowerBounds.toDomain(),
        upperBounds.toDomain(),
    )
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Only EUR is mapped, and this when expression has no else branch, so a new RemoteCurrencyV1
 * constant stops compilation until a branch is added here.
 */
internal fun RemotePriceV2.toDomain() = when (currency) {
    RemoteCurrencyV1.EUR -> Price(amount, Currency.getInstance("EUR"))
}
