/*
 * Declares a use case with no parameters that yields the user's picture as an InputStream, or an
 * invalid-token or error Cause.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

import java.io.InputStream

interface NlpGetUserPictureUseCase : EitherUseCaseNoParams<InputStream, NlpGetUserPictureUseCase.Cause> {
    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
    }
}
