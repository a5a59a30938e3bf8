/*
 * Declares a use case that fetches one category's products for a source type, giving
 * ProductsForCategoryDomain or a GetCatalogError.
 */
package fr.galrotec.domain.tickets.usecases.catalog

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface GetProductsForCategoryUseCase :
    EitherUseCaseWithParams<
        GetProductsForCategoryUseCase.Param,
        ProductsForCategoryDomain,
        GetProductsForCategoryUseCase.GetCatalogError,
        > {

    /**
     * Matches GetCatalogCategoriesError case for case but is a separate sealed type, so each use
     * case's errors need their own when.
     */
    sealed class GetCatalogError {
        object TimeOut : GetCatalogError()
        object CardIsFull : GetCatalogError()
        object HasPendingOperation : GetCatalogError()
        data class SdkError(val message: String) : GetCatalogError()
    }

    /**
     * The source type and category together pick which products are returned.
     */
    data class Param(
        val sourceTypeDomain: SourceTypeDomain,
        val categoryType: CategoryType,
    )
}
