package fr.galrotec.domain.authentication.usecases

import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface AppAuthGetUserUseCase : EitherUseCaseNoParams<UserDomain, AppAuthGetUserUseCase.Error> {
    /**
     * These errors do not override equals. Each object is the only value of its class, so
     * reference or instanceof checks are reliable.
     */
    sealed interface Error {
        object SessionOrTokenExpired : Error
        object Retry : Error
    }
}
