/*
 * Loads the current subscription's invoices and receipts and lays them out as one entry per
 * calendar month, newest first. invoke reads the contract id and scheduled activation date from
 * the local repository, then resolves the source type and user id, and fetches invoices and
 * receipts concurrently on the IO context. buildInvoicesAndReceipts turns fetch failures into a
 * Cause and groups both lists by year-month. It then fills a window from the current month back to
 * the activation month, capped at 24 months, and months with no data still get an entry with null
 * invoice and receipt.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceAndReceiptDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoicesAndReceiptsDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionReceiptDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionInvoicesAndReceiptsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.toYearMonth
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionInvoicesResult
import fr.galrotec.library.tickets.data.nlp.model.NlpSubscriptionReceiptsResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.datetime.YearMonth
import kotlinx.datetime.number
import timber.log.Timber
import javax.inject.Inject
import kotlin.time.Instant

internal class NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl
@Inject constructor(
    private val timeRepository: TimeRepository,
    private val localRepository: TicketsLocalRepository,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val nlpUserSubscriptionsRepository: NlpUserSubscriptionsRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpGetSubscriptionInvoicesAndReceiptsUseCase {
  override suspend fun invoke():
      Either<
          NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause,
          NlpSubscriptionInvoicesAndReceiptsDomain,
      > =
      withContext(coroutineContextProvider.io) {
        // Each precondition below returns early with a Left Error, so a missing value stops the
        // use case before any network call is made.
        val contractId =
            localRepository.nlpUserCurrentSubscription?.contractId
                ?: return@withContext NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause
                    .Error("No contract id in local repository")
                    .left()

        // The scheduled activation date becomes the oldest month of the window built in
        // buildInvoicesAndReceipts.
        val scheduledActivationDate =
            localRepository.nlpUserCurrentSubscription?.scheduledActivationDate
                ?: return@withContext NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause
                    .Error("No signature date in local repository")
                    .left()

        val sourceType =
            getCurrentSourceTypeUseCase(true).getOrElse {
              return@withContext NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause
                  .Error("No sourceType")
                  .left()
            }

        val userId =
            getUserInfoUseCase().getOrNull()?.userId
                ?: return@withContext NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause
                    .Error("Get user info failed")
                    .left()

        // Both requests are started with async in the withContext scope and only awaited
        // afterwards, so they run at the same time; if one throws, structured concurrency cancels
        // the other and withContext rethrows.
        val invoicesResultDeferred =
            async {
              nlpUserSubscriptionsRepository.getSubscriptionInvoices(
                  sourceType,
                  userId,
                  contractId,
              )
            }

        val receiptsResultDeferred =
            async {
              nlpUserSubscriptionsRepository.getSubscriptionReceipts(
                  sourceType,
                  userId,
              )
            }

        val invoicesResult = invoicesResultDeferred.await()
        val receiptsResult = receiptsResultDeferred.await()

        buildInvoicesAndReceipts(
            instant = scheduledActivationDate,
            invoicesResult = invoicesResult,
            receiptsResult = receiptsResult,
        )
      }

  @Suppress("ReturnCount")
  private fun buildInvoicesAndReceipts(
      instant: Instant,
      invoicesResult: NlpSubscriptionInvoicesResult,
      receiptsResult: NlpSubscriptionReceiptsResult,
  ): Either<
      NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause,
      NlpSubscriptionInvoicesAndReceiptsDomain,
  > {
    // An invalid token on either side wins over any other failure, so InvalidToken is returned
    // even when the other result is a different error.
    val invoiceInvalidToken = invoicesResult is NlpSubscriptionInvoicesResult.TokenInvalid
    val receiptInvalidToken = receiptsResult is NlpSubscriptionReceiptsResult.TokenInvalid
    val invalidToken = invoiceInvalidToken || receiptInvalidToken
    if (invalidToken) {
      return NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause.InvalidToken.left()
    }

    // Past this check both results are smart-cast to Success, which makes invoices and receipts
    // readable below.
    if (
        invoicesResult !is NlpSubscriptionInvoicesResult.Success ||
            receiptsResult !is NlpSubscriptionReceiptsResult.Success
    ) {
      return NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause
          .Error(
              "InvoicesResult or ReceiptsResult failed",
          )
          .left()
    }

    // Invoices are keyed by the month of their billing period's first day, while receipts already
    // carry a year-month period.
    val invoicesByMonth =
        invoicesResult.invoices.groupBy { it.billingPeriod.firstDay.toYearMonth() }
    val receiptsByMonth = receiptsResult.receipts.groupBy { it.period }
    // Set union, so a month that has both an invoice and a receipt appears only once.
    val allYearMonth = invoicesByMonth.keys + receiptsByMonth.keys

    val invoicesAndReceipts =
        allYearMonth
            .map { yearMonth ->
              val monthInvoices = invoicesByMonth[yearMonth].orEmpty()
              val monthReceipts = receiptsByMonth[yearMonth].orEmpty()

              // Only the first invoice and the first receipt of a month are kept, and extra ones
              // are just logged.
              if (monthInvoices.size > 1) {
                Timber.d("Multiple invoices for $yearMonth: ${monthInvoices.size}")
              }

              if (monthReceipts.size > 1) {
                Timber.d("Multiple receipts for $yearMonth: ${monthReceipts.size}")
              }

              NlpSubscriptionInvoiceAndReceiptDomain(
                  yearMonth,
                  monthInvoices.firstOrNull(),
                  monthReceipts.firstOrNull(),
              )
            }
            .associateBy { it.yearMonth }

    val now = timeRepository.nowInstant()

    val currentMonth = now.toYearMonth()
    val startMonth = instant.toYearMonth()

    // For example, activation 2023-11 and now 2024-02 give 4 months: Feb, Jan, Dec and Nov.
    val monthsCount = countMonthsBetween(startMonth, currentMonth, 24)

    // Index 0 is the current month and each next index goes one month back; fetched months outside
    // this window are dropped.
    return List(size = monthsCount) { i ->
              val monthsToSubtract = shiftMonth(currentMonth, i)
              invoicesAndReceipts[monthsToSubtract]
                  ?: NlpSubscriptionInvoiceAndReceiptDomain(monthsToSubtract, null, null)
            }
            .let { NlpSubscriptionInvoicesAndReceiptsDomain(it) }
            .right()
  }

  // Returns the month lying i months before the given one.
  private fun shiftMonth(startMonth: YearMonth, i: Int): YearMonth {
    // Months are flattened to a single count so that subtracting i crosses year boundaries. For
    // 2024-01 and i = 1, base is 24288 and target is 24287, which gives year 2023 and month 12.
    val base = startMonth.year * 12 + (startMonth.month.number - 1)
    val target = base - i
    val y: Int = target / 12
    val m: Int = (target % 12) + 1
    return YearMonth(y, m)
  }

  @Suppress("Detekt.MagicNumber")
  private fun countMonthsBetween(start: YearMonth, end: YearMonth, maxMonths: Int): Int {
    // Inclusive count of months from start to end. A start that lies after end gives zero or a
    // negative value, which is clamped to 0 and yields an empty list. For example, start 2024-03
    // and end 2024-02 give 0 + (-1) + 1 = 0.
    val monthsCount = (end.year - start.year) * 12 + (end.month.number - start.month.number) + 1
    return when {
      monthsCount < 0 -> 0
      monthsCount > maxMonths -> maxMonths
      else -> monthsCount
    }
  }
}
