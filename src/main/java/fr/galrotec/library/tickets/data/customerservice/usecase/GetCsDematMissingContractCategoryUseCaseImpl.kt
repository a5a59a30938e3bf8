/*
 * Looks up the customer-service category of type MISSING_CONTRACT in the fixed dematTechnicalIssue
 * list. It needs no constructor arguments, so injection simply creates it.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.dematTechnicalIssue
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematMissingContractCategoryUseCase
import javax.inject.Inject

/**
 * invoke only ever returns Result.success. If several entries share the type, the first in list
 * order is returned.
 */
class GetCsDematMissingContractCategoryUseCaseImpl @Inject constructor() : GetCsDematMissingContractCategoryUseCase {
    // When nothing matches, first throws NoSuchElementException instead of wrapping the failure
    // in the Result.
    override suspend fun invoke(): Result<CsCategoryDomain> =
        Result.success(dematTechnicalIssue.first { it.categoryType == CsCategoryDematTypeDomain.MISSING_CONTRACT })
}
