/*
 * Decides whether the user's personal details are complete enough to proceed. It returns the
 * remote user info on success, or a Cause explaining why not. It first needs a current source
 * type, then checks the locally stored in-progress contract. Only if those pass does it query the
 * repository with the source type and validate the returned profile. Every early exit is a Left,
 * so a locally incomplete contract never reaches the remote call.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.nlp.NlpUserInfoDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoFilledUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpUserInfoResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpGetUserInfoFilledUseCaseImpl @Inject constructor(
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val localRepository: TicketsLocalRepository,
    private val repository: NlpUserSubscriptionsRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpGetUserInfoFilledUseCase {
    override suspend operator fun invoke(): Either<NlpGetUserInfoFilledUseCase.Cause, NlpUserInfoDomain> =
        withContext(
            context = coroutineContextProvider.io,
        ) {
            // If the source-type lookup fails, the check ends with a generic Error carrying a
            // fixed reason.
            val sourceDomain = getCurrentSourceTypeUseCase(true).getOrElse {
                return@withContext NlpGetUserInfoFilledUseCase.Cause.Error(
                    reason = "No sourceType",
                ).left()
            }
            val currentSubscription = localRepository.nlpUserCurrentSubscription
            // Having no stored subscription and having a subscription without an in-progress
            // contract both give the same result: NotFilled.
            val inProgressContract = currentSubscription?.inProgressContract ?: return@withContext NlpGetUserInfoFilledUseCase.Cause.NotFilled.left()
            val address = inProgressContract.address
            if (inProgressContract.firstName.isEmpty() ||
                inProgressContract.lastName.isEmpty() ||
                address == null
            ) {
                return@withContext NlpGetUserInfoFilledUseCase.Cause.NotFilled.left()
            }
            // Only fields that are present but empty fail here; a null field passes this check.
            // For example, postalCode = null with the other fields filled goes on to the remote
            // call.
            if (listOf(
                    address.street,
                    address.city,
                    address.postalCode,
                    address.country,
                ).any { it?.isEmpty() == true }
            ) {
                return@withContext NlpGetUserInfoFilledUseCase.Cause.NotFilled.left()
            }
            // The remote result is mapped case by case, and Error keeps the repository's own
            // reason text.
            repository.getUserInfo(sourceDomain).run {
                when (this) {
                    is NlpUserInfoResult.Error ->
                        NlpGetUserInfoFilledUseCase.Cause.Error(
                            reason = this.reason,
                        ).left()

                    NlpUserInfoResult.TokenInvalid -> NlpGetUserInfoFilledUseCase.Cause.InvalidToken.left()
                    is NlpUserInfoResult.Success ->
                        if (userInfo.address?.city.isNullOrEmpty() ||
                            userInfo.address?.street.isNullOrEmpty() ||
                            userInfo.address?.country.isNullOrEmpty()
                        ) {
                            NlpGetUserInfoFilledUseCase.Cause.ErrorMissingField(
                                field = NlpGetUserInfoFilledUseCase.MissingFieldType.Address,
                            ).left()
                        } else if (userInfo.mobilePhoneNumber.isEmpty()) {
                            NlpGetUserInfoFilledUseCase.Cause.ErrorMissingField(
                                field = NlpGetUserInfoFilledUseCase.MissingFieldType.PhoneNumber,
                            ).left()
                        } else if (userInfo.birthdate.isNullOrEmpty()) {
                            NlpGetUserInfoFilledUseCase.Cause.ErrorMissingField(
                                field = NlpGetUserInfoFilledUseCase.MissingFieldType.Other,
                            ).left()
                        } else {
                            userInfo.right()
                        }
                }
            }
        }
}
