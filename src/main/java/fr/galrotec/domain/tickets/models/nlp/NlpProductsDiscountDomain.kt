/*
 * Groups the per-product discount entries with one daily cap value.
 */
package fr.galrotec.domain.tickets.models.nlp

data class NlpProductsDiscountDomain(
    val productsDiscount: List<NlpProductDiscountDomain>,
    val dailyCap: Int,
)
