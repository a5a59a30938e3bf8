/*
 * Outcomes of a product-discounts request, visible only within this module because the type is
 * internal.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpProductsDiscountDomain

/**
 * Unlike the other result types, this one has no TokenInvalid case, so a when over it needs only
 * two branches.
 */
internal sealed interface NlpProductDiscountsResult {
    data class Success(
        val discounts: NlpProductsDiscountDomain
    ): NlpProductDiscountsResult

    data class Error(
        val reason: String
    ): NlpProductDiscountsResult
}
