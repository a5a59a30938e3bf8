/*
 * Use case that exposes the shared supportsCategories list in a Result that is never a failure,
 * with no injected state.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain
import fr.galrotec.domain.tickets.models.customerservice.supportsCategories
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsSupportCategoryUseCase
import javax.inject.Inject

/**
 * Returns the full supports category list as it stands, without filtering.
 */
class GetCsSupportsCategoryUseCaseImpl @Inject constructor() : GetCsSupportCategoryUseCase {
    /**
     * Returns the top-level list reference itself, so an empty list still comes back as a success.
     */
    override suspend fun invoke(): Result<List<CsCategoryDomain>> = Result.success(supportsCategories)
}
