/*
 * Declares the suspend operations for a product catalog on a given source-type domain: the whole
 * catalog with a forceRefresh flag that defaults to false, its categories, the products of one
 * category, and a call that invalidates the catalog cache.
 */
package fr.galrotec.library.tickets.data.contract.repository

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.library.tickets.data.contract.model.GetCatalogCategoriesResult
import fr.galrotec.library.tickets.data.contract.model.GetCatalogProductResult

interface CatalogRepository {

    suspend fun retrieveCatalog(domain: SourceTypeDomain, forceRefresh: Boolean = false): GetCatalogProductResult

    suspend fun retrieveCatalogCategories(domain: SourceTypeDomain): GetCatalogCategoriesResult

    suspend fun retrieveProductsInCategory(
        domain: SourceTypeDomain,
        category: CategoryType
    ): GetCatalogProductResult
    suspend fun invalidateCatalogCache()
}
