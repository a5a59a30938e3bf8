/*
 * Fetches the products of one category for a source type on the IO context and maps the
 * repository's GetCatalogProductResult onto the use case's Either, with the product list on the
 * right and a typed error on the left.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import arrow.core.Either
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.usecases.catalog.GetProductsForCategoryUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.contract.model.GetCatalogProductResult
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetProductsForCategoryUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val catalogRepository: CatalogRepository
) : GetProductsForCategoryUseCase {
    override suspend operator fun invoke(
        param: GetProductsForCategoryUseCase.Param
    ) : Either<GetProductsForCategoryUseCase.GetCatalogError, List<CatalogProductDomain>> =
        withContext(coroutineContextProvider.io) {
            // Error keeps its failure inside SdkError, while Success passes the list through
            // unchanged, so an empty category is still a Right.
            when (val result = catalogRepository.retrieveProductsInCategory(param.sourceTypeDomain, param.categoryType)) {
                is GetCatalogProductResult.Error -> Either.Left(
                    GetProductsForCategoryUseCase.GetCatalogError.SdkError(result.failure)
                )
                is GetCatalogProductResult.Success -> Either.Right(result.products)
                // The remaining object results each map one-to-one to the error of the same
                // meaning, and none of them is retried here.
                GetCatalogProductResult.CardIsFullError -> Either.Left(GetProductsForCategoryUseCase.GetCatalogError.CardIsFull)
                GetCatalogProductResult.TimeOut -> Either.Left(GetProductsForCategoryUseCase.GetCatalogError.TimeOut)
                GetCatalogProductResult.HasPendingOperation -> Either.Left(GetProductsForCategoryUseCase.GetCatalogError.HasPendingOperation)
            }
        }
}
