package fr.galrotec.domain.tickets.models.catalog

/**
 * Catalog category result.
 * Holds the category list, promoted products, and whether the NLP entry is shown.
 */
class GetCatalogCategoryDomain(
    val categories: List<CatalogCategoryDomain>,
    val promotedProducts: List<CatalogProductDomain>,
    val showNlpEntry: Boolean,
)
