/*
 * Runs a card dump through the customer service repository on the IO context and folds its outcome
 * into an Either. The domain source type is converted with toSourceType before the repository
 * call. A successful dump yields its result string on the right, and every other outcome becomes a
 * left error.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.customerservice.DumpCardUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.DumpCardUseCase.Error.DumpCardError
import fr.galrotec.domain.tickets.usecases.customerservice.DumpCardUseCase.Error.DumpCardException
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.customerservice.model.dump.TicketsCsCardDumpResult
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepository
import fr.galrotec.library.tickets.data.utils.toSourceType
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DumpCardUseCaseImpl @Inject constructor(
    private val repository: TicketsCustomerServiceRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : DumpCardUseCase {
    override suspend fun invoke(sourceType: SourceTypeDomain): Either<DumpCardUseCase.Error, String> =
        withContext(coroutineContextProvider.io) {
            // The when has no else branch yet is used as a value, so it must cover every case of
            // TicketsCsCardDumpResult; a new case will need a branch here.
            when (val result = repository.startCardDump(sourceType.toSourceType())) {
                is TicketsCsCardDumpResult.Error ->
                    DumpCardException(
                        result.failure,
                    ).left()

                is TicketsCsCardDumpResult.Success -> result.result.right()
                // Empty, unparseable and timed-out dumps all collapse into the one DumpCardError,
                // so callers cannot tell them apart; only the Error case carries its failure,
                // through DumpCardException.
                TicketsCsCardDumpResult.EmptyDump,
                TicketsCsCardDumpResult.ParsingFailed,
                TicketsCsCardDumpResult.TimeOut,
                -> DumpCardError.left()
            }
        }
}
