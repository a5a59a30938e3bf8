/*
 * Groups one category type's catalog products; hasNewTag defaults to false when omitted.
 */
package fr.galrotec.domain.tickets.models.catalog

data class CatalogCategoryDomain(
    val categoryType: CategoryType,
    val productsInCategory: List<CatalogProductDomain>,
    val hasNewTag: Boolean = false,
)
