/*
 * Loads one month of subscription charges for the signed-in user and turns them into a domain
 * object with two month flags, running on the io context. It first resolves the source type, the
 * user id and the contract id of the locally stored current subscription. It then requests a
 * charges summary and the detailed journeys from the repository, each with the same five
 * arguments. A missing prerequisite ends the call with a Left Error carrying a message, and a
 * TokenInvalid from either request becomes Left InvalidToken. The summary may end up null, but the
 * journeys are required.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionChargesUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionChargesDetailedResult
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionChargesSummaryResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.YearMonth
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.toKotlinMonth

class NlpGetSubscriptionChargesUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val repository: NlpUserSubscriptionsRepository,
    private val localRepository: TicketsLocalRepository,
    private val timeRepository: TimeRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpGetSubscriptionChargesUseCase {

    override suspend operator fun invoke(
        params: NlpGetSubscriptionChargesUseCase.Params,
    ): Either<NlpGetSubscriptionChargesUseCase.Cause, NlpSubscriptionChargesDomain> = withContext(coroutineContextProvider.io) {
        // Prerequisites are checked in order, and the first one missing returns at once, so no
        // later lookup or repository request runs.
        val sourceType =
            getCurrentSourceTypeUseCase.invoke(true).getOrElse {
                return@withContext Either.Left(NlpGetSubscriptionChargesUseCase.Cause.Error("No sourceType"))
            }

        val userId =
            getUserInfoUseCase.invoke().getOrNull()?.userId ?: return@withContext Either.Left(
                NlpGetSubscriptionChargesUseCase.Cause.Error("nlp get charges detailed - user info failed"),
            )

        // This fails whenever no current subscription has been saved locally, even when the user
        // is known.
        val contractId =
            localRepository.nlpUserCurrentSubscription?.contractId ?: return@withContext Either.Left(
                NlpGetSubscriptionChargesUseCase.Cause.Error("nlp get charges detailed - local repo contractId failed"),
            )
        // The month is sent as its number without padding, so March becomes "3", and the year as
        // its plain decimal string.
        val month = params.yearMonth.month.number.toString()
        val year = params.yearMonth.year.toString()

        val chargesSummary = when (val result = repository.getSubscriptionChargesSummary(sourceType, userId, contractId, month, year)) {
            // The summary is optional: its failure does not abort the request
            is NlpSubscriptionChargesSummaryResult.Error ->
                null

            NlpSubscriptionChargesSummaryResult.TokenInvalid ->
                return@withContext Either.Left(NlpGetSubscriptionChargesUseCase.Cause.InvalidToken)

            is NlpSubscriptionChargesSummaryResult.Success ->
                result.chargesSummary
        }

        // Unlike the summary, an error here aborts the request with the repository's reason, even
        // though the summary request has already been made.
        val journeys = when (val result = repository.getSubscriptionChargesDetailed(sourceType, userId, contractId, month, year)) {
            is NlpSubscriptionChargesDetailedResult.Error ->
                return@withContext Either.Left(NlpGetSubscriptionChargesUseCase.Cause.Error(result.reason))

            NlpSubscriptionChargesDetailedResult.TokenInvalid ->
                return@withContext Either.Left(NlpGetSubscriptionChargesUseCase.Cause.InvalidToken)

            is NlpSubscriptionChargesDetailedResult.Success ->
                result.journeys
        }

        // Both flags are measured against the time repository's clock, not against the month of
        // the returned data.
        val now = timeRepository.nowLocalDateTime()
        val currentYear = now.year
        val currentMonth = now.month.toKotlinMonth()
        val currentYearMonth = YearMonth(
            currentYear,
            currentMonth,
        )

        // Months 4, 5 and 6 of the same year set the recent flag; month 3 and any month after
        // month 6 clear it.
        val threeMonthsAgo = currentYearMonth.minus(3, DateTimeUnit.MONTH)

        // The first flag is true only for the current month, and the second for the three months
        // ending at the current one.
        return@withContext Either.Right(
            NlpSubscriptionChargesDomain(
                params.yearMonth == currentYearMonth,
                params.yearMonth in threeMonthsAgo..currentYearMonth && params.yearMonth != threeMonthsAgo,
                params.yearMonth,
                chargesSummary,
                journeys,
            ),
        )
    }
}
