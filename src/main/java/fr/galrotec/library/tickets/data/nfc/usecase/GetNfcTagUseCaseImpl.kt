/*
 * Obtains an NFC Tag from the repository and maps the outcome to an Arrow Either, with a domain
 * error on the left. The params choose between a timed wait and an immediate lookup. Unlike the
 * two other use cases here, it does not switch coroutine context, so it runs wherever the caller
 * runs.
 */
package fr.galrotec.library.tickets.data.nfc.usecase

import android.nfc.Tag
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.nfc.GetNfcTagUseCase
import fr.galrotec.library.tickets.data.nfc.model.TicketsNfcTagResult
import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepository
import javax.inject.Inject

public class GetNfcTagUseCaseImpl @Inject constructor(
    private val repository: NfcTagRepository,
) : GetNfcTagUseCase {

    override suspend fun invoke(params: GetNfcTagUseCase.Params): Either<GetNfcTagUseCase.Error, Tag> {
        // Any params other than NO_TIMEOUT count as a timeout, and their value is passed to the
        // repository.
        if (params != GetNfcTagUseCase.Params.NO_TIMEOUT) {
            return when (val result = repository.getNfcTagWithTimeOut(params.value)) {
                is TicketsNfcTagResult.Success -> result.tag.right()
                // A repository error and a timeout map to separate domain errors, NoTagFound and
                // TimeOut.
                TicketsNfcTagResult.Error,
                -> GetNfcTagUseCase.Error.NoTagFound.INSTANCE.left()
                TicketsNfcTagResult.Timeout,
                -> GetNfcTagUseCase.Error.TimeOut.INSTANCE.left()
            }
        } else {
            // A null from the immediate lookup means no tag is present and yields NoTagFound.
            return repository.getNfcTagImmediate()?.right() ?: GetNfcTagUseCase.Error.NoTagFound.INSTANCE.left()
        }
    }
}
