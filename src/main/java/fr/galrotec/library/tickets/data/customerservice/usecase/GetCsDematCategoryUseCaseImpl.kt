/*
 * Returns a newly built, default CsCategorySectionDematDomain wrapped in a successful Result after
 * switching to the IO context. No repository or input is involved, so this call never produces a
 * failed Result.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import fr.galrotec.domain.tickets.models.customerservice.CsCategorySectionDematDomain
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematCategoryUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetCsDematCategoryUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
) : GetCsDematCategoryUseCase {
    override suspend fun invoke(): Result<CsCategorySectionDematDomain> =
        withContext(coroutineContextProvider.io) {
            Result.success(CsCategorySectionDematDomain())
        }
}
