/*
 * Converts a Navigo Liberty Plus details response into the domain discount model, turning each
 * product's standard and discount amounts and the daily cap into Int. Any exception raised while
 * mapping is logged at debug level and yields null rather than propagating.
 */
package fr.galrotec.library.tickets.data.nlp.mapper

import fr.galrotec.domain.tickets.models.nlp.NlpProductDiscountDomain
import fr.galrotec.domain.tickets.models.nlp.NlpProductsDiscountDomain
import fr.galrotec.library.api.bff.generated.models.RemoteTicketNavigoLibertyPlusDetailsV1
import timber.log.Timber

fun RemoteTicketNavigoLibertyPlusDetailsV1.toDomain(): NlpProductsDiscountDomain? {
    return try {
        val productsDiscountDomain = productsDiscount.map { productDiscountV1Dto ->
            NlpProductDiscountDomain(
                productDiscountV1Dto.displayName,
                productDiscountV1Dto.standardPrice.amount.toInt(),
                productDiscountV1Dto.discountPrice.amount.toInt(),
            )
        }
        // This return leaves the function directly from inside try, so the try expression's own
        // value matters only on the catch path.
        return NlpProductsDiscountDomain(
            productsDiscountDomain,
            dailyCap.amount.toInt(),
        )
    } catch (e: Exception) {
        Timber.d(e, "[Converter] Conversion of %s failed", this)
        null
    }
}
