/*
 * Fetches the user's picture from the repository on the io context and turns each of its three
 * result kinds into an Either for the domain layer. Errors and an invalid token become Left
 * causes, and a success yields the stream, which may be null.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserPictureUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nlp.model.NlpGetUserPictureResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserPictureRepository
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpGetUserPictureUseCaseImpl @Inject constructor(
    private val repository: NlpUserPictureRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpGetUserPictureUseCase {
    override suspend operator fun invoke(): Either<NlpGetUserPictureUseCase.Cause, InputStream?> =
        withContext(coroutineContextProvider.io) {
            repository.getUserPicture().run {
                when (this) {
                    is NlpGetUserPictureResult.Error -> {
                        NlpGetUserPictureUseCase.Cause.Error(
                            reason = this.reason,
                        ).left()
                    }

                    // An invalid token maps to its own cause rather than to Error and carries no
                    // reason text.
                    NlpGetUserPictureResult.TokenInvalid -> NlpGetUserPictureUseCase.Cause.InvalidToken.left()

                    is NlpGetUserPictureResult.Success -> {
                        // The stream is passed on unread and is not closed here, so the caller
                        // owns it and must close it. A null stream still counts as a Right.
                        inputStream.right()
                    }
                }
            }
        }
}
