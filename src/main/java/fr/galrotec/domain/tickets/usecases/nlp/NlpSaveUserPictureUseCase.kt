/*
 * Declares a use case that takes raw picture bytes and gives Unit on success, or a Cause naming
 * why the picture was refused.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpSaveUserPictureUseCase : EitherUseCaseWithParams<ByteArray, Unit, NlpSaveUserPictureUseCase.Cause> {
    /**
     * The object cases carry no data, so callers tell them apart by type alone; only Error holds a
     * free-text reason.
     */
    sealed interface Cause {
        data object FormatNotSupported : Cause
        data object WeightTooBig : Cause
        data object RatioNotSupported : Cause
        data object DimensionsTooLarge : Cause
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
    }
}
