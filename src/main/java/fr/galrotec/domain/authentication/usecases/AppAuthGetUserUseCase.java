package fr.galrotec.domain.authentication.usecases;

import fr.galrotec.domain.authentication.models.UserDomain;
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams;

import org.jetbrains.annotations.NotNull;

public interface AppAuthGetUserUseCase extends EitherUseCaseNoParams<UserDomain, AppAuthGetUserUseCase.Error> {

    /**
     * These errors do not override equals. Private constructors leave one instance each, so
     * reference or instanceof checks are reliable.
     */
    interface Error {

        final class SessionOrTokenExpired implements Error {
            @NotNull
            public static final Error.SessionOrTokenExpired INSTANCE = new Error.SessionOrTokenExpired();

            private SessionOrTokenExpired() {
            }
        }

        final class Retry implements Error {
            @NotNull
            public static final Error.Retry INSTANCE = new Error.Retry();

            private Retry() {
            }
        }
    }

}
