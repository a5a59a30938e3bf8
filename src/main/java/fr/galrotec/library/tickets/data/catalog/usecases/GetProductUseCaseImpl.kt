/*
 * Looks up one catalog product by article code on the IO context and wraps it in a Result.
 */
package fr.galrotec.library.tickets.data.catalog.usecases

import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.usecases.catalog.GetProductUseCase
import fr.galrotec.domain.tickets.usecases.contract.GetLocalCardContentUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.contract.model.GetCatalogProductResult
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetProductUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val catalogRepository: CatalogRepository,
    private val getLocalCardContentUseCase: GetLocalCardContentUseCase,
) : GetProductUseCase {
    override suspend fun invoke(param: GetProductUseCase.Param): Result<CatalogProductDomain> = withContext(coroutineContextProvider.io) {
        val result = catalogRepository.retrieveCatalog(param.sourceTypeDomain)
        // Any non-Success result becomes null here, as does a catalog with no match; find returns
        // the first product whose article code matches.
        val product = (result as? GetCatalogProductResult.Success)
            ?.products
            ?.find { param.articleCode == it.commonData.articleCode }
        if (product != null) {
            Result.success(product)
        } else {
            // Repository errors and a missing article code both end in this same failure, with the
            // same message.
            Result.failure(Exception("Product not found"))
        }
    }
}
