/*
 * A closed set of five outcomes for loading catalog categories, so a when over it needs no else
 * branch.
 */
package fr.galrotec.library.tickets.data.contract.model

import fr.galrotec.domain.tickets.models.catalog.CatalogCategoryDomain

sealed interface GetCatalogCategoriesResult {

    data object HasPendingOperation : GetCatalogCategoriesResult

    data class Success(val categoriesWithProducts: List<CatalogCategoryDomain>) :
        GetCatalogCategoriesResult

    /**
     * The failure text is the only detail this case keeps.
     */
    data class Error(val failure: String) : GetCatalogCategoriesResult

    data object TimeOut : GetCatalogCategoriesResult

    data object CardIsFullError : GetCatalogCategoriesResult
}
