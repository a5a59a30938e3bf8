/*
 * Works out a home-screen subscription status for the card identified by a Calypso id, returning
 * either a status value or an InformationNotFound error. Inside the IO context, it runs a fixed
 * chain of gates: feature flag, source type, login and card association. It then makes two
 * repository lookups, first the card and then one of its contracts. The fetched contract is saved
 * to the local repository before its status is mapped to a result. An ACTIVE contract needs one
 * more call, to the charges summary, to supply its total amount.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpHomeSubscriptionStatus
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain
import fr.galrotec.domain.tickets.usecases.associate.GetAssociateTypedUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetChargesSummaryUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyHomeSubscriptionStatusUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpCurrentUserContractDetailsResult
import fr.galrotec.library.tickets.data.nlp.model.NlpOneSpecificCardWithCalypsoIdResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Each check may end the call early with a definite status such as NotFound or UserNotLogged, so
 * later, more expensive calls run only once earlier gates pass.
 */
internal class NlpVerifyHomeSubscriptionStatusUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val isLoggedUseCase: IsLoggedUseCase,
    private val getSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getAssociateTypedUseCase: GetAssociateTypedUseCase,
    private val localRepository: TicketsLocalRepository,
    private val repository: NlpUserSubscriptionsRepository,
    private val getChargesSummaryUseCase: NlpGetChargesSummaryUseCase,
    private val coroutineContextProvider: CoroutineContextProvider
) : NlpVerifyHomeSubscriptionStatusUseCase {

    /**
     * Built once and reused for every failure that should surface as InformationNotFound rather
     * than as a status.
     */
    private val informationNotFoundError = NlpVerifyHomeSubscriptionStatusUseCase.Error.InformationNotFound.left()

    @Suppress("ReturnCount")
    override suspend fun invoke(
        params: NlpVerifyHomeSubscriptionStatusUseCase.Params
    ): Either<NlpVerifyHomeSubscriptionStatusUseCase.Error, NlpHomeSubscriptionStatus> =
        withContext(coroutineContextProvider.io) {
            // With the flag off the result is a successful NotFound, not an error, so callers see
            // no subscription instead of a failure.
            if (!FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.NL_PLUS)) {
                return@withContext NlpHomeSubscriptionStatus.NotFound.right()
            }

            // A failed lookup also yields NotFound. The resolved sourceType is passed to both
            // repository calls below.
            val sourceType = getSourceTypeUseCase(true).getOrElse {
                return@withContext NlpHomeSubscriptionStatus.NotFound.right()
            }

            // A failed login check is an error, while a confirmed logged-out user is a normal
            // UserNotLogged status.
            val isLogged = isLoggedUseCase().getOrElse {
                return@withContext informationNotFoundError
            }

            if (!isLogged) {
                return@withContext NlpHomeSubscriptionStatus.UserNotLogged.right()
            }

            val associateType = getAssociateTypedUseCase().getOrElse {
                return@withContext informationNotFoundError
            }

            // Any associate type other than LINKED, including any value added later to
            // AssociateType, gives SupportNotAssociated.
            if (associateType != AssociateType.LINKED) {
                return@withContext NlpHomeSubscriptionStatus.SupportNotAssociated.right()
            }

            val cardContent = when (
                val result = repository.getOneSpecificCardWithCalypsoId(
                    sourceType,
                    params.currentCalypsoId
                )
            ) {
                is NlpOneSpecificCardWithCalypsoIdResult.Error -> return@withContext informationNotFoundError
                // A rejected token maps to UserNotLogged, as it does for the contract details call
                // and the charges summary below.
                NlpOneSpecificCardWithCalypsoIdResult.TokenInvalid -> return@withContext NlpHomeSubscriptionStatus.UserNotLogged.right()
                is NlpOneSpecificCardWithCalypsoIdResult.Success -> result.cardContent
            }

            // Takes the first contract whose productId equals "4097". A null contract list, no
            // matching entry or a null subscriptionId all give InformationNotFound.
            val contractId = cardContent.contracts
                ?.firstOrNull { it.productId == "4097" }
                ?.subscriptionId
                ?: return@withContext informationNotFoundError

            val contract = when (
                val result = repository.getCurrentUserContractDetails(
                    sourceType,
                    contractId.toString()
                )
            ) {
                is NlpCurrentUserContractDetailsResult.Error -> return@withContext informationNotFoundError
                NlpCurrentUserContractDetailsResult.TokenInvalid -> return@withContext NlpHomeSubscriptionStatus.UserNotLogged.right()
                is NlpCurrentUserContractDetailsResult.Success -> result.contract
            }

            // Saving happens before the status check, so even contracts later mapped to an error,
            // such as INITIALIZED ones, are stored. The third argument is always null here.
            localRepository.setNlpUserCurrentSubscription(
                NlpCurrentUserContractDomain(
                    contract.contractId,
                    contract.scheduledActivationDate,
                    null,
                    contract
                )
            )

            // A null status object and a null inner status both reach the null branch, which is an
            // error like INITIALIZED.
            when (contract.status?.status) {
                null,
                NlpUserContractsStatusStatusDomain.INITIALIZED -> informationNotFoundError

                // Only the scheduled activation date is carried into the result.
                NlpUserContractsStatusStatusDomain.VALIDATED -> {
                    NlpHomeSubscriptionStatus.ContractValidated(
                        contract.scheduledActivationDate
                    ).right()
                }

                NlpUserContractsStatusStatusDomain.ACTIVE -> {
                    // The false argument is passed as is; a success yields ContractActive with the
                    // summary's totalAmount.
                    getChargesSummaryUseCase(
                        false
                    ).fold(
                        ifLeft = { cause ->
                            when (cause) {
                                // So an ACTIVE contract can still end as UserNotLogged if the
                                // charges call rejects the token.
                                NlpGetChargesSummaryUseCase.Cause.InvalidToken -> {
                                    NlpHomeSubscriptionStatus.UserNotLogged.right()
                                }

                                is NlpGetChargesSummaryUseCase.Cause.Error -> {
                                    informationNotFoundError
                                }
                            }
                        },
                        ifRight = {
                            NlpHomeSubscriptionStatus.ContractActive(
                                it.totalAmount
                            ).right()
                        }
                    )
                }

                // Suspended and cancelled contracts map straight to their statuses, with no
                // further calls.
                NlpUserContractsStatusStatusDomain.SUSPENDED -> {
                    NlpHomeSubscriptionStatus.ContractSuspended.right()
                }

                NlpUserContractsStatusStatusDomain.CANCELLED -> {
                    NlpHomeSubscriptionStatus.ContractsCancelled.right()
                }
            }
        }
}
