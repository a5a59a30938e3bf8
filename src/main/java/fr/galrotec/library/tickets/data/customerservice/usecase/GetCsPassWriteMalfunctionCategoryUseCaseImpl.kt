/*
 * Looks up the pass category of type EXT_CARD_WRITING_MALFUNCTION in the fixed passCategories
 * list. It needs no constructor arguments, so injection simply creates it.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryPassTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.passCategories
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsPassWriteMalfunctionCategoryUseCase
import javax.inject.Inject

/**
 * invoke only ever returns Result.success. If several entries share the type, the first in list
 * order is returned.
 */
class GetCsPassWriteMalfunctionCategoryUseCaseImpl @Inject constructor() : GetCsPassWriteMalfunctionCategoryUseCase {
    // When nothing matches, first throws NoSuchElementException instead of wrapping the failure
    // in the Result.
    override suspend fun invoke(): Result<CsCategoryDomain> =
        Result.success(passCategories.first { it.categoryType == CsCategoryPassTypeDomain.EXT_CARD_WRITING_MALFUNCTION })
}
