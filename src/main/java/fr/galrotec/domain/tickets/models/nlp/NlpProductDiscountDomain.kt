/*
 * Gives one product's display name and standard price; discountPrice defaults to null.
 */
package fr.galrotec.domain.tickets.models.nlp

data class NlpProductDiscountDomain(
    val displayName: String,
    val standardPrice: Int,
    val discountPrice: Int? = null,
)
