/*
 * Builds AppOnBoardingUserTypeUseCaseImpl from an OnboardingVersioningRepository provider. create
 * only stores the provider. Each get asks it for a repository and passes that to newInstance,
 * which calls the constructor, so every get yields a new use-case object.
 */
package fr.galrotec.app.android.onboarding.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.onboarding.repository.OnboardingVersioningRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppOnBoardingUserTypeUseCaseImpl_Factory implements Factory<AppOnBoardingUserTypeUseCaseImpl> {
  private final Provider<OnboardingVersioningRepository> versioningRepositoryProvider;

  private AppOnBoardingUserTypeUseCaseImpl_Factory(
      Provider<OnboardingVersioningRepository> versioningRepositoryProvider) {
    this.versioningRepositoryProvider = versioningRepositoryProvider;
  }

  @Override
  public AppOnBoardingUserTypeUseCaseImpl get() {
    // The provider is queried only here, so building the factory does not itself obtain a
    // repository.
    return newInstance(versioningRepositoryProvider.get());
  }

  public static AppOnBoardingUserTypeUseCaseImpl_Factory create(
      Provider<OnboardingVersioningRepository> versioningRepositoryProvider) {
    return new AppOnBoardingUserTypeUseCaseImpl_Factory(versioningRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold a repository and need no provider.
   */
  public static AppOnBoardingUserTypeUseCaseImpl newInstance(
      OnboardingVersioningRepository versioningRepository) {
    return new AppOnBoardingUserTypeUseCaseImpl(versioningRepository);
  }
}
