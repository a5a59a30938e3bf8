/*
 * Declares a use case that turns a purchase context, passed as Params, into an
 * AuthCompletionStatus result.
 */
package fr.galrotec.domain.tickets.usecases

import fr.galrotec.domain.tickets.models.AuthCompletionStatus
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/**
 * Checks account completion before purchase.
 */
interface CheckAccountCompletionToBuyUseCase :
    UseCaseWithParams<CheckAccountCompletionToBuyUseCase.Params, AuthCompletionStatus> {

    /**
     * Both fields are required, so the caller must settle the authentication need and the source
     * type up front.
     */
    data class Params(
        val isAuthRequired: Boolean,
        val sourceType: SourceTypeDomain,
    )
}
