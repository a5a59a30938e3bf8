/*
 * Converts SDK catalog offers and remote catalog products into CatalogProductDomain variants. For
 * a ProductOffer, it first builds a shared CatalogProductCommon with the localized label,
 * description, info URL and category. It then picks the variant from whichever optional fields are
 * set, checked in a fixed order. Zone price lists are sorted by a ZoneRangeComparable built from
 * each zone label. Remote products always become ProductNotAvailable with the price converted to
 * an integer.
 */
package fr.galrotec.library.tickets.data.contract.mappers

import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.Counter
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.DatesZonesPrices
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OfferDates
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OfferZonePrice
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.ProductOffer
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.ZonesPricesCounters
import fr.galrotec.domain.tickets.models.catalog.CatalogProductCommon
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.domain.tickets.models.catalog.CounterDomain
import fr.galrotec.domain.tickets.models.catalog.FareProfile
import fr.galrotec.domain.tickets.models.catalog.OfferDateDomain
import fr.galrotec.domain.tickets.models.catalog.OfferWithDate
import fr.galrotec.domain.tickets.models.catalog.ZonePriceDomain
import fr.galrotec.library.api.bff.common.toDomain
import fr.galrotec.library.api.bff.generated.models.RemoteTicketCatalogFareProfileV1
import fr.galrotec.library.api.bff.generated.models.RemoteTicketCatalogProductV1
import fr.galrotec.library.core.extension.toInstant
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.utils.firstValueOrNull
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import fr.galrotec.library.tickets.data.utils.ZoneRangeComparable
import fr.galrotec.library.tickets.data.utils.toOfferPeriod
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.time.Instant

private const val MARKETING_TYPE_TICKETS = "2"

/**
 * Prefers the offer's own counter. Otherwise it takes the first counter of the first
 * zones-prices-counters entry, and gives null if any level is null or empty.
 */
private fun findCounter(offer: ProductOffer) = offer.counter
    ?: offer.zonesPricesCounters
        ?.firstOrNull()
        ?.counters
        ?.firstOrNull()

/**
 * When the language is French, an absent French label falls back to the literal "Title", not to
 * the English label.
 */
private fun getOfferLabel(offer: ProductOffer) =
    (if (Locales.matchesCurrentLanguage(Locale.FRENCH)) offer.labels?.get("fr")?.longLabelName
    else offer.labels?.get("en")?.longLabelName) ?: "Title"

/**
 * Branches are tested in order, so a product id match beats the marketing type; a Paris Visite
 * offer with marketing type "2" still becomes AWAITING_ACTIVATION.
 */
private fun categorizeOffer(offer: ProductOffer) = when {
    offer.productId == ContractTariff.PARIS_VISITE.productId ||
            offer.productId == ContractTariff.PARIS_VISITE_TR.productId -> CategoryType.AWAITING_ACTIVATION

    offer.productId == ContractTariff.NAVIGO_LIBERTE_PLUS.productId ||
            offer.productId == ContractTariff.NAVIGO_LIBERTE_PLUS_ON_PASS.productId -> CategoryType.NLPLUS

    offer.marketingType == MARKETING_TYPE_TICKETS -> CategoryType.TICKETS
    else -> CategoryType.PASS
}

/**
 * Compares the raw category string against known names; a null or unmatched category becomes PASS.
 */
private fun categorizeRemoteProduct(product: RemoteTicketCatalogProductV1) = when (product.category) {
    RemoteTicketCatalogProductCategoryStringType.PARIS_VISIT.productCategoryName -> CategoryType.AWAITING_ACTIVATION
    RemoteTicketCatalogProductCategoryStringType.UNIT.productCategoryName -> CategoryType.TICKETS
    else -> CategoryType.PASS
}

private fun Counter.toCounterDomain() = CounterDomain(maxBuyValue, minBuyValue, stepBuyValue)

private fun RemoteTicketCatalogFareProfileV1.toFareProfile() = when (this) {
    RemoteTicketCatalogFareProfileV1.NORMAL -> FareProfile.NORMAL
    RemoteTicketCatalogFareProfileV1.REDUCED -> FareProfile.REDUCED
}

/**
 * Instant.parse throws on a date string that is not ISO-8601, so one bad date fails the whole
 * offer mapping.
 */
private fun OfferDates.toOfferDateDomain() = OfferDateDomain(
    unit.toOfferPeriod(),
    duration,
    Instant.parse(minStartDate),
    Instant.parse(maxStartDate)
)

private fun OfferZonePrice.toZonePriceDomain() = ZonePriceDomain(zoneId, zoneLabel, unitPrice)

private fun List<DatesZonesPrices>.toOffersWithDate() = map { it.toOfferWithDate() }

private fun Description?.getResources() = this?.resources

private fun DatesZonesPrices.toOfferWithDate(): OfferWithDate {
    // Null zone or date lists become empty lists, so OfferWithDate never holds null.
    val zonesPrices =
        zonesPrices?.map {
            it.toZonePriceDomain()
        }?.sortedBy { ZoneRangeComparable(it.zoneLabel) } ?: listOf()

    val dates = dates?.map { it.toOfferDateDomain() } ?: listOf()
    return OfferWithDate(zonesPrices, dates)
}

/**
 * Each entry's zone prices are sorted separately and then joined, so the result is ordered within
 * each entry, not across the whole list.
 */
private fun List<ZonesPricesCounters>.flattenZonePrices() =
    flatMap {
        it.zonesPrices?.map { it.toZonePriceDomain() }
            ?.sortedBy { ZoneRangeComparable(it.zoneLabel) }
            ?: listOf()
    }

fun ProductOffer.toDomain(): CatalogProductDomain {

    // Used only by the ProductNlp branch; it is null when there is no start validity or minimum
    // date.
    fun findNLPlusBackend(): Instant? =
        startValidityDate?.minDate?.toInstant()

    // Description lookup tries the current language, then English, then whatever value comes first
    // in the map.
    val privateEn = descriptions?.get(Locales.current.language) ?: descriptions?.get(Locale.ENGLISH.language) ?: descriptions?.firstValueOrNull()

    // Scans every description, not only the chosen one, and keeps the URL of the first resource
    // tagged "Info" in map iteration order.
    val urlResource =
        descriptions?.values
            ?.asSequence()
            ?.mapNotNull { description -> description?.getResources() }
            ?.flatten()
            ?.firstOrNull { res -> res.tag == "Info" }
            ?.url

    // The last argument is the fare profile, which only the remote mapper fills in.
    val common = CatalogProductCommon(
        getOfferLabel(this),
        privateEn?.longDesc.orEmpty(),
        urlResource,
        networkId,
        productId,
        requiresAuth,
        itemCategory,
        productCategory,
        articleCode,
        categorizeOffer(this),
        null,
        null
    )

    // The property is copied into a local so it can be smart-cast after the null check.
    val datesZonesPrices = datesZonesPrices
    // Date-based offers win even when zonesPricesCounters is also present.
    if (datesZonesPrices != null) {
        return CatalogProductDomain.ProductWithZoneAndDate(
            common,
            datesZonesPrices.toOffersWithDate()
        )
    }

    val zonesPricesCounters = zonesPricesCounters
    if (zonesPricesCounters != null) {
        val counter = findCounter(this)
        // With a counter the offer becomes ProductWithZoneAndQty; without one it becomes
        // ProductWithZoneNoDate. Both get the same flattened prices.
        return counter?.let {
            val zonePrices = zonesPricesCounters.flattenZonePrices()
            CatalogProductDomain.ProductWithZoneAndQty(common, zonePrices, it.toCounterDomain())
        } ?: CatalogProductDomain.ProductWithZoneNoDate(common, zonesPricesCounters.flattenZonePrices())
    }

    // Reached only when neither zone list is present.
    if (productId == "4097".toInt()) {
        return CatalogProductDomain.ProductNlp(common, findNLPlusBackend())
    }

    // A missing counter defaults to max, min and step all equal to 1.
    return CatalogProductDomain.ProductWithQty(
        common,
        unitPrice,
        counter?.toCounterDomain() ?: CounterDomain(1, 1, 1)
    )
}

/**
 * No network id, auth flag or info URL is available here, so these are fixed to 0, false and an
 * empty string.
 */
fun RemoteTicketCatalogProductV1.toDomain(): CatalogProductDomain {
    val common = CatalogProductCommon(
        title,
        productDescription,
        "",
        0,
        productId,
        false,
        null,
        null,
        articleCode,
        categorizeRemoteProduct(this),
        null,
        fareProfile.toFareProfile(),
    )
    // The amount is scaled by 100 and rounded to the nearest whole number, so 2.5 gives 250.
    return CatalogProductDomain.ProductNotAvailable(
        common,
        (price.amount * 100).roundToInt(),
        price.currency.toDomain().toString()
    )

}
