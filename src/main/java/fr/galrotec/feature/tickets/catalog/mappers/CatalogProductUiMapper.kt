/*
 * Converts catalog product domain objects into the UI models for the ticket catalog list and the
 * product detail screen. Most functions branch on the sealed CatalogProductDomain subtype.
 * Products with a purchase counter yield quantity choices, zoned products yield zone rows and
 * zone-dependent prices, and dated products supply a first offer date for the validity text.
 * toDetailUiModel combines the quantity, zone, price and date helpers into one
 * ProductDetailUiModel, while toUiModel builds the shorter list entry from the lowest starting
 * price. Several helpers call first() or min() on product lists, so they expect those lists to be
 * non-empty.
 */
package fr.galrotec.feature.tickets.catalog.mappers

import android.content.Context
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.OfferDateDomain
import fr.galrotec.domain.tickets.models.catalog.OfferPeriod
import fr.galrotec.domain.tickets.models.catalog.OfferWithDate
import fr.galrotec.domain.tickets.models.catalog.ZonePriceDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs
import fr.galrotec.feature.tickets.catalog.model.ProductDetailQuantitiesUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductDetailZonesUiModel
import fr.galrotec.feature.tickets.catalog.model.ProductUiModel
import fr.galrotec.feature.tickets.catalog.model.QtyType
import fr.galrotec.feature.tickets.catalog.model.toImageResId
import fr.galrotec.feature.tickets.component.CatalogTagType
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.extension.formatToDayPass
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import fr.galrotec.library.tickets.data.utils.isDailyPass
import okhttp3.internal.toHexString
import timber.log.Timber

/**
 * Looks up the product's ContractTariff by productId. An unknown id is logged with the id in hex,
 * and the null tariff is still handed to toImageResId.
 */
internal fun CatalogProductDomain.getImageRes(): Int {
    val tariff = ContractTariff.fromProductId(commonData.productId)
    if (tariff == null) {
        Timber.w(
            "[Tickets] Product " +
                commonData.title +
                " with productId = " +
                commonData.productId.toHexString() +
                " is unknown - add it to ContractTariff class "
        )
    }
    return tariff.toImageResId()
}

/**
 * Unavailable products get one of the "available on a/another pass" tags, and every purchasable
 * subtype gets a current-pass tag. isDemat picks the variant in both branches, and toUiModel
 * passes its isAvailableOnCurrentPass flag in as isDemat.
 */
fun CatalogProductDomain.getCatalogTagType(isDemat: Boolean): CatalogTagType =
    when (this) {
        is CatalogProductDomain.ProductNotAvailable ->
            if (isDemat) CatalogTagType.AVAILABLE_ON_A_PASS else CatalogTagType.AVAILABLE_ON_ANOTHER_PASS
        is CatalogProductDomain.ProductWithQty,
        is CatalogProductDomain.ProductNlp,
        is CatalogProductDomain.ProductWithZoneAndDate,
        is CatalogProductDomain.ProductWithZoneAndQty,
        is CatalogProductDomain.ProductWithZoneNoDate ->
            if (isDemat) CatalogTagType.AVAILABLE_ON_CURRENT_DEMAT else CatalogTagType.AVAILABLE_ON_CURRENT_PASS
    }

fun CatalogProductDomain.firstOfferDate(): OfferDateDomain? =
    if (this is CatalogProductDomain.ProductWithZoneAndDate) {
        // Only dated zone products have offer dates. first() throws if offers or the first offer's
        // date list is empty, so such products must carry at least one of each.
        offers.first().offerDateDomain.first()
    } else {
        null
    }

/**
 * Returns null when no purchase counter applies: every subtype except ProductWithQty, and
 * ProductWithZoneAndQty when isParisVisiteProduct is true. Example: min 1, max 10, step 3 gives
 * rows 1, 4 and 7 from the loop, then 10 from the final add. When min equals max, the loop is
 * empty and only the max row remains.
 */
internal fun CatalogProductDomain.getProductDetailQuantitiesSelectionUiModel(
    selectedZoneId: String? = null,
    selectedQuantity: Int,
): List<ProductDetailOptionsArgs>? {
    val counter =
        when (this) {
            is CatalogProductDomain.ProductNotAvailable -> null
            is CatalogProductDomain.ProductWithQty -> counter
            is CatalogProductDomain.ProductNlp -> null
            is CatalogProductDomain.ProductWithZoneAndDate -> null
            is CatalogProductDomain.ProductWithZoneAndQty -> {
                if (isParisVisiteProduct().not()) {
                    counter
                } else {
                    null
                }
            }
            is CatalogProductDomain.ProductWithZoneNoDate -> null
        }
    if (counter == null) return null
    val selections =
        mutableListOf<ProductDetailOptionsArgs>()
    // The price is read from the zone whose id equals selectedZoneId, falling back to the first
    // zone when none matches, for example when the id is null. Only ProductWithQty and
    // ProductWithZoneAndQty get past the counter check, so the 0 branch is not reached.
    val price =
        when (this) {
            is CatalogProductDomain.ProductWithQty -> unitPrice
            is CatalogProductDomain.ProductWithZoneAndQty ->
                zones.firstOrNull { it.zoneId == selectedZoneId }?.price
                    ?: zones.first().price
            else -> 0
        }
    // until excludes maxBuyQty, so the loop never produces the maximum itself. Kotlin's step
    // throws on a non-positive stepBuyQty. Each row's price is the quantity times the unit price
    // before formatting.
    for (i in counter.minBuyQty until counter.maxBuyQty step counter.stepBuyQty) {
        val qtyBuyInStep = minOf(counter.maxBuyQty, i)
        selections.add(
            ProductDetailOptionsArgs(
                type = ProductDetailOptionsArgs.OptionType.QTY,
                label = qtyBuyInStep.toString(),
                quantity = qtyBuyInStep,
                price = (qtyBuyInStep * price).toPriceFormat().toString(),
                isSelected = selectedQuantity == qtyBuyInStep,
            )
        )
    }
    // The maximum quantity is always offered, even when the step skips it
    selections.add(
        ProductDetailOptionsArgs(
            type = ProductDetailOptionsArgs.OptionType.QTY,
            label = counter.maxBuyQty.toString(),
            quantity = counter.maxBuyQty,
            price = (counter.maxBuyQty * price).toPriceFormat().toString(),
            isSelected = selectedQuantity == counter.maxBuyQty,
        )
    )
    return selections
}

/**
 * Builds preset quantity shortcuts: always 1, then 4 and 10 only if maxBuyQty reaches them, then
 * an unpriced "other" row when more than one ticket can be bought. Example: maxBuyQty 5 with unit
 * price 200 gives ONE (200), FOUR (800) and OTHER, while maxBuyQty 1 gives only the ONE row.
 */
@Suppress("MagicNumber")
internal fun CatalogProductDomain.getQuantities(
    selectedZoneId: String? = null,
    context: Context,
): List<ProductDetailQuantitiesUiModel>? {
    // The when yields a (counter, price) pair or null. The elvis then returns null from the whole
    // function, both for non-counted subtypes and when the counter is dropped.
    val (counter, price) =
        when (this) {
            is CatalogProductDomain.ProductWithQty -> counter to unitPrice
            is CatalogProductDomain.ProductWithZoneAndQty -> {
                val counter = if (isParisVisiteProduct()) null else counter
                counter?.let {
                    it to (zones.firstOrNull { zone -> zone.zoneId == selectedZoneId }?.price ?: zones.first().price)
                }
            }
            else -> null
        } ?: return null
    val resources = context.resources
    return buildList {
        add(
            ProductDetailQuantitiesUiModel(
                firstRow = resources.getQuantityString(
                    R.plurals.tickets_product_details_tickets_qty,
                    ONE_TICKET,
                    1,
                ),
                secondRow = price.toPriceFormat().toString(),
                type = QtyType.ONE,
            )
        )
        if (counter.maxBuyQty >= FOUR_TICKETS) {
            add(
                ProductDetailQuantitiesUiModel(
                    firstRow = resources.getQuantityString(
                        R.plurals.tickets_product_details_tickets_qty,
                        FOUR_TICKETS,
                        FOUR_TICKETS,
                    ),
                    secondRow = (price * FOUR_TICKETS).toPriceFormat().toString(),
                    type = QtyType.FOUR,
                )
            )
        }
        if (counter.maxBuyQty >= TEN_TICKET) {
            add(
                ProductDetailQuantitiesUiModel(
                    firstRow = resources.getQuantityString(
                        R.plurals.tickets_product_details_tickets_qty,
                        TEN_TICKET,
                        TEN_TICKET,
                    ),
                    secondRow = (price * TEN_TICKET).toPriceFormat().toString(),
                    type = QtyType.TEN,
                )
            )
        }
        if (counter.maxBuyQty > 1) {
            add(
                ProductDetailQuantitiesUiModel(
                    firstRow = context.getString(R.string.tickets_tickets_catalogue_product_detail_qty_other),
                    secondRow = null,
                    type = QtyType.OTHER,
                )
            )
        }
    }
}

/**
 * Gives the "from" price shown in the list. It is the fixed unit price for plain products, 0 for
 * ProductNlp, and the minimum over all zone prices for the others, across every offer for dated
 * products.
 */
internal fun CatalogProductDomain.getStartingPrice(): Int =
    when (this) {
        is CatalogProductDomain.ProductNotAvailable -> unitPrice
        is CatalogProductDomain.ProductWithQty -> unitPrice
        is CatalogProductDomain.ProductNlp -> 0
        is CatalogProductDomain.ProductWithZoneAndDate -> offers.getOfferStartingPrice()
        is CatalogProductDomain.ProductWithZoneAndQty -> zones.getStartingPrice()
        is CatalogProductDomain.ProductWithZoneNoDate -> zones.getStartingPrice()
    }

/**
 * min() throws NoSuchElementException when no zone prices exist, so an empty offer list, or offers
 * that all have no zones, fail here.
 */
fun List<OfferWithDate>.getOfferStartingPrice(): Int =
    asSequence()
        .flatMap { it.zonePriceDomains }
        .map { it.price }
        .min()

fun List<ZonePriceDomain>.getStartingPrice(): Int =
    asSequence()
        .map { it.price }
        .min()

/**
 * Dated products expose only the zones of their first offer, and subtypes without zones return
 * null.
 */
internal fun CatalogProductDomain.getZones(
    context: Context,
): List<ProductDetailZonesUiModel>? =
    when (this) {
        is CatalogProductDomain.ProductNotAvailable -> null
        is CatalogProductDomain.ProductWithQty -> null
        is CatalogProductDomain.ProductNlp -> null
        is CatalogProductDomain.ProductWithZoneAndDate -> offers.first().zonePriceDomains.toUiModel(context)
        is CatalogProductDomain.ProductWithZoneAndQty -> zones.toUiModel(context)
        is CatalogProductDomain.ProductWithZoneNoDate -> zones.toUiModel(context)
    }

/**
 * Unlike getStartingPrice, this takes the first listed price rather than the lowest. That is the
 * price of the zone that toDetailUiModel preselects with zones?.first().
 */
private fun CatalogProductDomain.getFirstUnitPrice(): Int =
    when (this) {
        is CatalogProductDomain.ProductNotAvailable -> unitPrice
        is CatalogProductDomain.ProductWithQty -> unitPrice
        is CatalogProductDomain.ProductNlp -> 0
        is CatalogProductDomain.ProductWithZoneAndDate -> offers.first().zonePriceDomains.first().price
        is CatalogProductDomain.ProductWithZoneAndQty -> zones.first().price
        is CatalogProductDomain.ProductWithZoneNoDate -> zones.first().price
    }

/**
 * Matches either of two ContractTariff entries by productId. Matching products skip the quantity
 * counter and get the awaiting validity texts.
 */
private fun CatalogProductDomain.isParisVisiteProduct(): Boolean =
    ContractTariff.PARIS_VISITE.productId == commonData.productId ||
        ContractTariff.PARIS_VISITE_TR.productId == commonData.productId

/**
 * The plural resource is paired in the detail model with the offer duration, which serves as its
 * count.
 */
private fun OfferDateDomain.getPeriodPluralRes(): Int =
    when (period) {
        OfferPeriod.DAY -> R.plurals.common_period_day
        OfferPeriod.WEEK -> R.plurals.common_period_week
        OfferPeriod.MONTH -> R.plurals.common_period_month
        OfferPeriod.YEAR -> R.plurals.common_period_year
    }

private fun formatDayPassDate(offerDate: OfferDateDomain): CharSequence =
    offerDate.minStartDate.formatToDayPass().capitalizeLocalized()

/**
 * Formats the start date as "d MMM" and passes each space-separated part through
 * capitalizeLocalized on its own.
 */
private fun formatShortDateWords(offerDate: OfferDateDomain): CharSequence =
    offerDate.minStartDate
        .format("d MMM")
        .split(" ")
        .joinToString(" ") { it.capitalizeLocalized() }

/**
 * rateWithPrice uses the lowest starting price, whereas the detail screen's totalPrice uses the
 * first unit price.
 */
internal fun CatalogProductDomain.toUiModel(isAvailableOnCurrentPass: Boolean): ProductUiModel =
    ProductUiModel(
        articleCode = commonData.articleCode,
        title = commonData.title,
        rateWithPrice = getStartingPrice().toPriceFormat().toString(),
        pictureResId = getImageRes(),
        catalogTagType = getCatalogTagType(isAvailableOnCurrentPass),
    )

/**
 * A null list maps to null rather than to an empty list.
 */
fun List<ZonePriceDomain>?.toUiModel(context: Context): List<ProductDetailZonesUiModel>? =
    this?.map { it.toUiModel(context) }?.toList()

/**
 * When zoneLabel equals allZonesLabel, the all-zones string is used. In both cases zoneLabel is
 * the format argument.
 */
fun ZonePriceDomain.toUiModel(context: Context): ProductDetailZonesUiModel {
    val label =
        (if (allZonesLabel == zoneLabel) R.string.tickets_tickets_details_zone_all else R.string.tickets_tickets_details_zone)
            .let { context.getString(it, zoneLabel) }
    return ProductDetailZonesUiModel(zoneId, label, price.toPriceFormat())
}

internal fun CatalogProductDomain.toDetailUiModel(context: Context): ProductDetailUiModel {
    // No selectedZoneId is given, so counted zone products price their quantity rows from the
    // first zone.
    val quantities = getQuantities(context = context)
    val zones = getZones(context)
    val hasMultipleZones = (zones?.size ?: 0) > 1
    val firstOffer = firstOfferDate()

    // Picks the date text in priority order. A daily first offer shows the day-pass date with a
    // date-choice label, and any other first offer shows a "starting" short date with a validity
    // label. Otherwise, a product matched by isParisVisiteProduct shows awaiting texts, and all
    // others leave both values null.
    val (validityDate, validityLabel) =
        when {
            firstOffer?.period == OfferPeriod.DAY -> {
                val dateFormatted = formatDayPassDate(firstOffer)
                val label = context.getString(R.string.tickets_details_date_choice_label)
                dateFormatted to label
            }
            firstOffer != null -> {
                context
                    .getString(R.string.tickets_tickets_details_starting_date, formatShortDateWords(firstOffer)) to
                    context.getString(R.string.tickets_details_validity_label)
            }
            isParisVisiteProduct() -> {
                context.getString(R.string.tickets_details_validity_date_awaiting) to
                    context.getString(R.string.tickets_details_validity_label_awaiting)
            }
            else -> null to null
        }

    // selectedZone is the first zone row, and first() throws if getZones returned an empty list.
    // selectedQty ONE matches the first preset row that getQuantities always adds.
    return ProductDetailUiModel(
        articleCodeId = commonData.articleCode,
        image = getImageRes(),
        title = commonData.title,
        description = commonData.description.formatDescription(),
        validity = firstOffer?.duration,
        validityUnit = firstOffer?.getPeriodPluralRes(),
        learnMoreUrl = commonData.url,
        totalPrice = getFirstUnitPrice().toPriceFormat(),
        hasDateSelection = isDailyPass(),
        quantities = quantities.orEmpty(),
        hasZoneSelection = hasMultipleZones,
        selectedZone = zones?.first(),
        selectedDate = validityDate,
        selectedDateHeader = validityLabel,
        selectedQty = QtyType.ONE,
    )
}

/**
 * First removes literal backslash-n sequences (two characters, not line breaks), then collapses
 * each run of real line breaks into one "\n". Example: "a\r\n\r\nb" becomes "a\nb".
 */
fun String.formatDescription(): String =
    replace("\\n", "")
        .replace(regex, "\n")

/**
 * \R matches any line-break sequence, including \r\n, so the + merges consecutive blank lines into
 * one break.
 */
val regex = Regex("\\R+")

/**
 * A zone label equal to this value switches the zone row to the all-zones string.
 */
private const val allZonesLabel = "1-5"

/**
 * getQuantities uses these preset quantities both as thresholds against maxBuyQty and as
 * multipliers of the unit price.
 */
@Suppress("MagicNumber")
const val ONE_TICKET = 1
const val FOUR_TICKETS = 4
const val TEN_TICKET = 10
