/*
 * Uploads a user picture as raw bytes on the IO context and maps each repository outcome into an
 * Either. Success becomes Right(Unit), and every other outcome becomes a Left of the matching
 * NlpSaveUserPictureUseCase.Cause. The bytes are not checked here; size, format, ratio and weight
 * rejections come only from the repository result.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.nlp.NlpSaveUserPictureUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.nlp.model.NlpSaveUserPictureResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserPictureRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NlpSaveUserPictureUseCaseImpl @Inject constructor(
    private val repository: NlpUserPictureRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpSaveUserPictureUseCase {
    override suspend fun invoke(
        picture: ByteArray,
    ): Either<NlpSaveUserPictureUseCase.Cause, Unit> =
        withContext(coroutineContextProvider.io) {
            // Success and the rejection cases are matched by equality as single objects. Error is
            // matched by type and carries a reason that is passed through unchanged.
            when (val pictureResult = repository.saveUserPicture(picture)) {
                NlpSaveUserPictureResult.Success -> Unit.right()

                is NlpSaveUserPictureResult.Error ->
                    NlpSaveUserPictureUseCase.Cause
                        .Error(
                            reason = pictureResult.reason,
                        ).left()

                NlpSaveUserPictureResult.TokenInvalid ->
                    NlpSaveUserPictureUseCase.Cause.InvalidToken
                        .left()

                // The four rejection outcomes DimensionsTooLarge, FormatNotSupported,
                // RatioNotSupported and WeightTooBig map one to one onto causes, so the caller can
                // tell which picture rule failed.
                NlpSaveUserPictureResult.DimensionsTooLarge ->
                    NlpSaveUserPictureUseCase.Cause.DimensionsTooLarge
                        .left()

                NlpSaveUserPictureResult.FormatNotSupported ->
                    NlpSaveUserPictureUseCase.Cause.FormatNotSupported
                        .left()

                NlpSaveUserPictureResult.RatioNotSupported ->
                    NlpSaveUserPictureUseCase.Cause.RatioNotSupported
                        .left()

                NlpSaveUserPictureResult.WeightTooBig ->
                    NlpSaveUserPictureUseCase.Cause.WeightTooBig
                        .left()
            }
        }
}
