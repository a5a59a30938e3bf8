/*
 * Builds ShouldShowSmartAlertOnBoardingUseCaseImpl for the dependency graph from two providers:
 * the onboarding-completed use case and the user-type onboarding use case. create only stores the
 * providers. Each get() pulls one value from both providers, in constructor order, and passes them
 * to newInstance, the single place where the constructor is called. The Singleton scope metadata
 * marks the binding as scoped, while this factory does no caching itself.
 */
package fr.galrotec.feature.smartalert.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.onboarding.usecases.ShouldShowUserTypeOnBoardingUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingCompletedUseCase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ShouldShowSmartAlertOnBoardingUseCaseImpl_Factory implements Factory<ShouldShowSmartAlertOnBoardingUseCaseImpl> {
  private final Provider<SmartAlertOnboardingCompletedUseCase> onboardingCompletedProvider;

  private final Provider<ShouldShowUserTypeOnBoardingUseCase> userTypeOnBoardingProvider;

  /**
   * Private, so instances come only from create.
   */
  private ShouldShowSmartAlertOnBoardingUseCaseImpl_Factory(
      Provider<SmartAlertOnboardingCompletedUseCase> onboardingCompletedProvider,
      Provider<ShouldShowUserTypeOnBoardingUseCase> userTypeOnBoardingProvider) {
    this.onboardingCompletedProvider = onboardingCompletedProvider;
    this.userTypeOnBoardingProvider = userTypeOnBoardingProvider;
  }

  @Override
  public ShouldShowSmartAlertOnBoardingUseCaseImpl get() {
    // Argument order must match the constructor of ShouldShowSmartAlertOnBoardingUseCaseImpl.
    return newInstance(onboardingCompletedProvider.get(), userTypeOnBoardingProvider.get());
  }

  public static ShouldShowSmartAlertOnBoardingUseCaseImpl_Factory create(
      Provider<SmartAlertOnboardingCompletedUseCase> onboardingCompletedProvider,
      Provider<ShouldShowUserTypeOnBoardingUseCase> userTypeOnBoardingProvider) {
    return new ShouldShowSmartAlertOnBoardingUseCaseImpl_Factory(onboardingCompletedProvider, userTypeOnBoardingProvider);
  }

  /**
   * Public and static, so a caller that already holds both use cases can build one without
   * providers.
   */
  public static ShouldShowSmartAlertOnBoardingUseCaseImpl newInstance(
      SmartAlertOnboardingCompletedUseCase onboardingCompletedUseCase,
      ShouldShowUserTypeOnBoardingUseCase userTypeOnBoardingUseCase) {
    return new ShouldShowSmartAlertOnBoardingUseCaseImpl(onboardingCompletedUseCase, userTypeOnBoardingUseCase);
  }
}
