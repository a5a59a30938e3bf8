/*
 * Maps each onboarding use-case interface from the domain layer to its implementation in the app,
 * so a class that asks for an interface receives the matching Impl. The module is abstract and
 * holds only @Binds declarations, which Dagger turns into direct delegations without creating a
 * module instance. Installing it in SingletonComponent makes the five bindings available across
 * the application graph.
 */
package fr.galrotec.app.android.onboarding.di;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.app.android.onboarding.usecase.AppOnBoardingUserTypeUseCaseImpl;
import fr.galrotec.app.android.onboarding.usecase.CompleteOnBoardingNewFeatureUseCaseImpl;
import fr.galrotec.app.android.onboarding.usecase.CompleteOnBoardingUserTypeUseCaseImpl;
import fr.galrotec.app.android.onboarding.usecase.ShouldShowAppOnBoardingUseCaseImpl;
import fr.galrotec.app.android.onboarding.usecase.ShouldShowUserTypeOnBoardingUseCaseImpl;
import fr.galrotec.domain.onboarding.usecases.AppOnBoardingUserTypeUseCase;
import fr.galrotec.domain.onboarding.usecases.CompleteOnBoardingNewFeatureUseCase;
import fr.galrotec.domain.onboarding.usecases.CompleteOnBoardingUserTypeUseCase;
import fr.galrotec.domain.onboarding.usecases.ShouldShowAppOnBoardingUseCase;
import fr.galrotec.domain.onboarding.usecases.ShouldShowUserTypeOnBoardingUseCase;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(
    parameters = 1
)
public abstract class OnboardingUseCaseModule {
    public static final int $stable = 0;

    // A @Binds method has no body. Its parameter type names the implementation, which must itself
    // be injectable, and the binding adds no scope beyond what that class declares.
    @Binds
    @NotNull
    public abstract CompleteOnBoardingUserTypeUseCase bindCompleteOnBoardingUserTypeUseCase(@NotNull CompleteOnBoardingUserTypeUseCaseImpl impl);

    @Binds
    @NotNull
    public abstract AppOnBoardingUserTypeUseCase bindAppOnBoardingUserTypeUseCaseImpl(@NotNull AppOnBoardingUserTypeUseCaseImpl impl);

    @Binds
    @NotNull
    public abstract ShouldShowUserTypeOnBoardingUseCase bindShouldShowUserTypeOnBoardingUseCase(@NotNull ShouldShowUserTypeOnBoardingUseCaseImpl impl);

    @Binds
    @NotNull
    public abstract ShouldShowAppOnBoardingUseCase bindShouldShowAppOnBoardingUseCase(@NotNull ShouldShowAppOnBoardingUseCaseImpl impl);

    // A second binding for any of these interfaces, here or in another installed module, would be
    // a duplicate-binding error.
    @Binds
    @NotNull
    public abstract CompleteOnBoardingNewFeatureUseCase bindCompleteOnBoardingNewFeatureUseCase(@NotNull CompleteOnBoardingNewFeatureUseCaseImpl impl);
}
