package fr.galrotec.domain.authentication.usecases

import fr.galrotec.domain.authentication.models.AppAuthTokensDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

/**
 * The Boolean is the input. Success yields the tokens; failure yields one of the three singleton
 * errors below.
 */
interface AppAuthRefreshTokenUseCase : EitherUseCaseWithParams<Boolean, AppAuthTokensDomain, AppAuthRefreshTokenUseCase.Error> {
    /**
     * None of these errors override equals: each object is the only value of its class.
     */
    sealed interface Error {
        object Retry : Error
        object AskLoginAfterSessionExpired : Error
        object DoNothing : Error
    }
}
