/*
 * Builds ShouldShowUserTypeOnBoardingUseCaseImpl from an OnboardingVersioningRepository provider.
 * create stores the provider alone. Each get fetches a repository from it and gives it to
 * newInstance, which invokes the constructor, so every call produces a fresh use case.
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
public final class ShouldShowUserTypeOnBoardingUseCaseImpl_Factory implements Factory<ShouldShowUserTypeOnBoardingUseCaseImpl> {
  private final Provider<OnboardingVersioningRepository> versioningRepositoryProvider;

  private ShouldShowUserTypeOnBoardingUseCaseImpl_Factory(
      Provider<OnboardingVersioningRepository> versioningRepositoryProvider) {
    this.versioningRepositoryProvider = versioningRepositoryProvider;
  }

  @Override
  public ShouldShowUserTypeOnBoardingUseCaseImpl get() {
    // The repository comes from the provider at call time, not when the factory is built.
    return newInstance(versioningRepositoryProvider.get());
  }

  public static ShouldShowUserTypeOnBoardingUseCaseImpl_Factory create(
      Provider<OnboardingVersioningRepository> versioningRepositoryProvider) {
    return new ShouldShowUserTypeOnBoardingUseCaseImpl_Factory(versioningRepositoryProvider);
  }

  /**
   * Builds the use case straight from a repository, with no provider involved.
   */
  public static ShouldShowUserTypeOnBoardingUseCaseImpl newInstance(
      OnboardingVersioningRepository versioningRepository) {
    return new ShouldShowUserTypeOnBoardingUseCaseImpl(versioningRepository);
  }
}
