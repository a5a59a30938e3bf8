/*
 * Loads the catalog categories for a source type on the IO context from CoroutineContextProvider
 * and turns the repository's result into an Either for the domain layer. On success it also
 * collects, from every category, the products whose product id belongs to the anti-pollution or
 * Fête de la Musique tariff, and returns them alongside the full category list. Each repository
 * outcome maps to exactly one success or error branch.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import arrow.core.Either
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.catalog.GetCatalogCategoryDomain
import fr.galrotec.domain.tickets.usecases.catalog.GetCatalogCategoriesUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import fr.galrotec.library.tickets.data.contract.model.GetCatalogCategoriesResult
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetCatalogCategoriesUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val catalogRepository: CatalogRepository
) : GetCatalogCategoriesUseCase {
    override suspend fun invoke(
        sourceType: SourceTypeDomain
    ): Either<GetCatalogCategoriesUseCase.GetCatalogCategoriesError, GetCatalogCategoryDomain> =
        withContext(coroutineContextProvider.io) {
            // Runs before the retrieval on every invocation, so the two repository calls always
            // happen in this order.
            catalogRepository.invalidateCatalogCache()

            when (val result = catalogRepository.retrieveCatalogCategories(sourceType)) {
                is GetCatalogCategoriesResult.Error -> Either.Left(
                    GetCatalogCategoriesUseCase.GetCatalogCategoriesError.SdkError(
                        result.failure
                    )
                )

                is GetCatalogCategoriesResult.Success -> {
                    val categoriesWithProducts = result.categoriesWithProducts
                    val tariffs = categoriesWithProducts.map { categoryWithProducts ->
                        categoryWithProducts.productsInCategory.filter {
                            // Keeps only products whose id matches either ContractTariff entry,
                            // then flattens the per-category lists; for categories [p1
                            // anti-pollution, p2] and [p3 fête], tariffs is [p1, p3] in category
                            // order, and a product listed in two categories appears twice.
                            it.commonData.productId == ContractTariff.ANTI_POLLUTION.productId || it.commonData.productId == ContractTariff.FETE_DE_LA_MUSIQUE.productId
                        }
                    }.flatten()

                    // The full category list is passed on unchanged; tariffs is only an extra view
                    // of it.
                    Either.Right(
                        GetCatalogCategoryDomain(
                            result.categoriesWithProducts,
                            tariffs
                        )
                    )
                }

                // These object results are matched by equality, unlike Error and Success, which
                // carry data.
                GetCatalogCategoriesResult.CardIsFullError -> Either.Left(
                    GetCatalogCategoriesUseCase.GetCatalogCategoriesError.CardIsFull
                )

                GetCatalogCategoriesResult.TimeOut -> Either.Left(
                    GetCatalogCategoriesUseCase.GetCatalogCategoriesError.TimeOut
                )

                GetCatalogCategoriesResult.HasPendingOperation -> Either.Left(
                    GetCatalogCategoriesUseCase.GetCatalogCategoriesError.HasPendingOperation
                )
            }
        }
}
