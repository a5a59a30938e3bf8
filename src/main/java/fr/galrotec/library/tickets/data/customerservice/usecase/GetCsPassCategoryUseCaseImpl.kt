/*
 * Use case that hands out the shared passCategories list in a Result that is always a success; it
 * has no injected state.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain
import fr.galrotec.domain.tickets.models.customerservice.passCategories
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsPassCategoryUseCase
import javax.inject.Inject

/**
 * Returns the whole pass category list with no filtering.
 */
class GetCsPassCategoryUseCaseImpl @Inject constructor() : GetCsPassCategoryUseCase {
    /**
     * Returns the top-level list itself, the same one the write-malfunction lookup searches.
     */
    override suspend fun invoke(): Result<List<CsCategoryDomain>> = Result.success(passCategories)
}
