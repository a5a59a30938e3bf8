/*
 * Retrieves the products of one category for a source type on the IO context and groups them by
 * fare profile into an ordered map. A success becomes a ProductsForCategoryDomain. Each failure
 * variant of the repository result maps onto its own GetCatalogError, which is returned as the
 * left side of an Either.
 */
package fr.galrotec.library.tickets.data.catalog.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.catalog.FareProfile
import fr.galrotec.domain.tickets.usecases.catalog.GetProductsForCategoryUseCase
import fr.galrotec.domain.tickets.usecases.catalog.ProductsForCategoryDomain
import fr.galrotec.domain.tickets.usecases.contract.GetLocalCardContentUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.contract.model.GetCatalogProductResult
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetProductsForCategoryUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val catalogRepository: CatalogRepository,
    private val getLocalCardContentUseCase: GetLocalCardContentUseCase,
) : GetProductsForCategoryUseCase {
    override suspend fun invoke(
        param: GetProductsForCategoryUseCase.Param,
    ): Either<GetProductsForCategoryUseCase.GetCatalogError, ProductsForCategoryDomain> = withContext(coroutineContextProvider.io) {
        // groupBy keeps the catalog order inside each group, and toSortedMap then orders the
        // groups by rank. For example, products with profiles REDUCED, NORMAL, null, NORMAL give
        // the keys NORMAL (two products), REDUCED, null.
        when (
            val catalog = catalogRepository.retrieveProductsInCategory(
                param.sourceTypeDomain,
                param.categoryType,
            )
        ) {
            is GetCatalogProductResult.Success -> ProductsForCategoryDomain(
                // Products grouped by fare profile: normal first, then reduced, then none
                productByFareProfile = catalog.products
                    .groupBy { it.commonData.fareProfile }
                    .toSortedMap(
                        compareBy {
                            // Ranks must stay distinct: a sorted map treats keys that compare
                            // equal as one key, so two profiles sharing a rank would merge into
                            // one group. The when has no else, so a new FareProfile value needs
                            // its own branch here.
                            when (it) {
                                FareProfile.NORMAL -> 0
                                FareProfile.REDUCED -> 1
                                null -> 2
                            }
                        },
                    ),
            ).right()

            is GetCatalogProductResult.Error ->
                GetProductsForCategoryUseCase.GetCatalogError.SdkError(catalog.failure).left()

            GetCatalogProductResult.CardIsFullError ->
                GetProductsForCategoryUseCase.GetCatalogError.CardIsFull.left()

            GetCatalogProductResult.HasPendingOperation ->
                GetProductsForCategoryUseCase.GetCatalogError.HasPendingOperation.left()

            GetCatalogProductResult.TimeOut ->
                GetProductsForCategoryUseCase.GetCatalogError.TimeOut.left()
        }
    }
}
