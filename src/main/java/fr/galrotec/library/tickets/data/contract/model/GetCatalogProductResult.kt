/*
 * Offers the same five outcomes as the category result, but Success holds a flat product list.
 */
package fr.galrotec.library.tickets.data.contract.model

import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain

sealed interface GetCatalogProductResult {

    data object HasPendingOperation : GetCatalogProductResult

    /**
     * Nothing here stops the list from being empty.
     */
    data class Success(val products: List<CatalogProductDomain>) :
        GetCatalogProductResult

    data class Error(val failure: String) : GetCatalogProductResult

    data object TimeOut : GetCatalogProductResult

    data object CardIsFullError : GetCatalogProductResult
}
