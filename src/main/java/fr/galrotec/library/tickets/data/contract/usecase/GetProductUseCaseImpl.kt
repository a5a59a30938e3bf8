/*
 * Finds a single catalog product by article code for a source type, working on the IO context and
 * wrapping the outcome in a Kotlin Result.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.usecases.catalog.GetProductUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.contract.model.GetCatalogProductResult
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetProductUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repo: CatalogRepository
) : GetProductUseCase {

    override suspend operator fun invoke(param: GetProductUseCase.Param): Result<CatalogProductDomain> =
        withContext(coroutineContextProvider.io) {
            // Any result other than Success becomes null, so repository errors are reported as the
            // same not-found failure.
            val products =
                (repo.retrieveCatalog(param.sourceTypeDomain) as? GetCatalogProductResult.Success)?.products

            // If several products share the article code, the first in catalog order wins.
            val product =
                products?.firstOrNull { it.commonData.articleCode == param.articleCode }

            when (product) {
                null -> Result.failure(Exception("Product not found"))
                else -> Result.success(product)
            }
        }

}
