package fr.galrotec.domain.authentication.usecases;

import fr.galrotec.domain.authentication.models.AppAuthTokensDomain;
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams;

import org.jetbrains.annotations.NotNull;

/**
 * The Boolean is the input. Success yields the tokens; failure yields one of the three singleton
 * errors below.
 */
public interface AppAuthRefreshTokenUseCase extends EitherUseCaseWithParams<Boolean, AppAuthTokensDomain, AppAuthRefreshTokenUseCase.Error> {

    /**
     * None of these errors override equals. Private constructors keep each INSTANCE unique, so
     * reference checks hold.
     */
    public interface Error {

        public final static class Retry implements AppAuthRefreshTokenUseCase.Error {
            @NotNull
            public final static AppAuthRefreshTokenUseCase.Error.Retry INSTANCE = new AppAuthRefreshTokenUseCase.Error.Retry();

            private Retry() {
            }
        }

        public final static class AskLoginAfterSessionExpired implements AppAuthRefreshTokenUseCase.Error {
            @NotNull
            public final static AppAuthRefreshTokenUseCase.Error.AskLoginAfterSessionExpired INSTANCE = new AppAuthRefreshTokenUseCase.Error.AskLoginAfterSessionExpired();

            private AskLoginAfterSessionExpired() {
            }
        }

        public final static class DoNothing implements AppAuthRefreshTokenUseCase.Error {
            @NotNull
            public final static AppAuthRefreshTokenUseCase.Error.DoNothing INSTANCE = new AppAuthRefreshTokenUseCase.Error.DoNothing();

            private DoNothing() {
            }
        }

    }
}
