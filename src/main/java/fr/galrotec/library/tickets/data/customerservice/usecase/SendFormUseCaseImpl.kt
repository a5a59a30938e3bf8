/*
 * Sends a customer service form through the repository on the IO context and maps the repository
 * outcome to the domain's Either. Each field of CsFormParam is passed positionally to recordForm,
 * so the argument order must match that method's parameters. Success gives Unit on the right. An
 * invalidated token stays a distinct TokenInvalidated error, and the other two failures both
 * become SendFormGenericError.
 */
package fr.galrotec.library.tickets.data.customerservice.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.customerservice.SendFormUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.SendFormUseCase.Error.SendFormGenericError
import fr.galrotec.domain.tickets.usecases.customerservice.SendFormUseCase.Error.TokenInvalidated
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.customerservice.repository.RecordFormResult
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SendFormUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repository: TicketsCustomerServiceRepository,
) : SendFormUseCase {
    override suspend fun invoke(param: SendFormUseCase.CsFormParam): Either<SendFormUseCase.Error, Unit> =
        withContext(coroutineContextProvider.io) {
            val result = repository.recordForm(
                param.customerServiceCode,
                param.userComment,
                param.attachments,
                param.formFields,
                param.dumpFields,
                param.nlpFields,
                param.dump,
            )

            when (result) {
                is RecordFormResult.Failure -> SendFormGenericError(result.exception.message).left()
                is RecordFormResult.Error -> SendFormGenericError(result.error.error + " " + result.error.message).left()
                is RecordFormResult.Success -> Unit.right()
                RecordFormResult.TokenInvalidated -> TokenInvalidated.left()
            }
        }
}
