/*
 * Checks on the IO context whether the user is eligible for an NLP subscription. It resolves the
 * current source type, forwards it with the optional token to NlpCheckEligibilityRepository, and
 * converts each repository result into Either<Cause, NlpEligibilityDomain>. Only Success becomes a
 * right value; Error, NotEligible and TokenInvalid all become left causes.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.nlp.NlpEligibilityDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpCheckEligibilityUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpCheckEligibilityUseCase.Cause
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nlp.model.UserSubscriptionCheckEligibilityResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpCheckEligibilityRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpCheckEligibilityUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val repository: NlpCheckEligibilityRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : NlpCheckEligibilityUseCase {

    override suspend fun invoke(token: String?): Either<Cause, NlpEligibilityDomain> =
        withContext(coroutineContextProvider.io) {
            // Unlike the cancel flow, a source-type failure keeps its full stack trace as the
            // error text.
            val sourceType = getCurrentSourceTypeUseCase(
                true
            ).getOrElse {
                return@withContext Cause.Error(
                    it.stackTraceToString()
                ).left()
            }
            // The token may be null and is passed to the repository unchanged.
            when (val result = repository.checkUserEligibility(sourceType, token)) {
                is UserSubscriptionCheckEligibilityResult.Error -> Cause.Error(result.reason).left()
                // Success carries no data from the repository, so the domain object is built from
                // fixed values.
                UserSubscriptionCheckEligibilityResult.Success -> NlpEligibilityDomain(
                    true,
                    ""
                ).right()

                is UserSubscriptionCheckEligibilityResult.NotEligible -> Cause.NotEligible(
                    result.reason,
                    result.code
                ).left()

                // NotEligible keeps both the reason and the code, while TokenInvalid carries
                // nothing.
                UserSubscriptionCheckEligibilityResult.TokenInvalid -> Cause.InvalidToken.left()
            }
        }

}
