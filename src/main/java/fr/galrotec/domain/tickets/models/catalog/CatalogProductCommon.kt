/*
 * Holds the fields a catalog product shares: display text, identifiers, payment categories,
 * category placement and an optional fare profile.
 */
package fr.galrotec.domain.tickets.models.catalog

data class CatalogProductCommon(
    val title: String,
    val description: String,
    val url: String?,
    val networkId: Int,

    val productId: Int,
    val requireAuth: Boolean,
    val paymentInfoItemCategory: String?,
    val paymentInfoProductCategory: List<String>?,
    val articleCode: String,

    val categoryType: CategoryType,
    val categoryTitle: String?,

    val fareProfile: FareProfile?,
)
