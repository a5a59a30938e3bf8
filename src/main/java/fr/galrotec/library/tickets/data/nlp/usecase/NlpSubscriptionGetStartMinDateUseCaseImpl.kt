/*
 * Computes the earliest start instant for a subscription on the io context, starting from the
 * current time. When the current source type resolves and its catalog loads, the current time is
 * replaced with the minDate of the catalog's ProductNlp whose productId equals
 * NAVIGO_LIBERTE_PLUS. Each early exit still returns a success carrying the current time, so
 * callers get a fallback rather than a failure.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetStartMinDateUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import fr.galrotec.library.tickets.data.contract.model.GetCatalogProductResult
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository

import javax.inject.Inject

import kotlin.Result
import kotlin.time.Instant

import kotlinx.coroutines.withContext

class NlpSubscriptionGetStartMinDateUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val catalogRepository: CatalogRepository,
    private val timeRepository: TimeRepository,
) : NlpSubscriptionGetStartMinDateUseCase {

    override suspend fun invoke(): Result<Instant> {
        return withContext(coroutineContextProvider.io) {
            // Default answer, kept whenever a later step yields no product date.
            var minDate = timeRepository.nowInstant()

            // getOrNull turns a failed source-type lookup into null, which takes the early return
            // with the current time.
            val currentSourceType = getCurrentSourceTypeUseCase(true).getOrNull()
                .takeIf { it != null }
                ?: return@withContext Result.success(minDate)

            val result = catalogRepository.retrieveCatalog(
                currentSourceType,
            )

            // Any catalog outcome other than Success also falls back to the current time.
            if (result !is GetCatalogProductResult.Success) {
                return@withContext Result.success(minDate)
            }

            // Only the first ProductNlp with the matching productId is used; other product kinds
            // are ignored.
            val nlpProduct = result.products
                .filterIsInstance<CatalogProductDomain.ProductNlp>()
                .firstOrNull { productNlp ->
                    productNlp.commonData.productId == ContractTariff.NAVIGO_LIBERTE_PLUS.productId
                }

            // With no match, or a match whose minDate is null, minDate stays at the current time.
            nlpProduct?.minDate?.also { minDate = it }

            Result.success(minDate)
        }
    }
}
