/*
 * Declares a use case that loads catalog categories for a SourceTypeDomain, giving a
 * GetCatalogCategoryDomain or a GetCatalogCategoriesError.
 */
package fr.galrotec.domain.tickets.usecases.catalog

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.catalog.GetCatalogCategoryDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface GetCatalogCategoriesUseCase :
    EitherUseCaseWithParams<SourceTypeDomain, GetCatalogCategoryDomain, GetCatalogCategoriesUseCase.GetCatalogCategoriesError> {
    /**
     * Sealed, so a when can cover all four cases without an else; only SdkError carries text.
     */
    sealed class GetCatalogCategoriesError {
        data object TimeOut : GetCatalogCategoriesError()
        data object CardIsFull : GetCatalogCategoriesError()
        data object HasPendingOperation : GetCatalogCategoriesError()
        data class SdkError(val message: String) : GetCatalogCategoriesError()
    }
}
