/*
 * Looks up the customer-service category of type RECEIPT in the fixed dematOthersCategories list.
 * It needs no constructor arguments, so injection simply creates it.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.dematOthersCategories
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematReceiptCategoryUseCase
import javax.inject.Inject

/**
 * invoke only ever returns Result.success. If several entries share the type, the first in list
 * order is returned.
 */
class GetCsDematReceiptCategoryUseCaseImpl @Inject constructor() : GetCsDematReceiptCategoryUseCase {
    // When nothing matches, first throws NoSuchElementException instead of wrapping the failure
    // in the Result.
    override suspend fun invoke(): Result<CsCategoryDomain> =
        Result.success(dematOthersCategories.first { it.categoryType == CsCategoryDematTypeDomain.RECEIPT })
}
