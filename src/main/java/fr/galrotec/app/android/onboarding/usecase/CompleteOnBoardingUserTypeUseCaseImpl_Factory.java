/*
 * Builds CompleteOnBoardingUserTypeUseCaseImpl from an OnboardingVersioningRepository provider.
 * create just records the provider. On every get, the provider is asked for a repository, which
 * newInstance passes to the constructor, so no use-case object is reused between calls.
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
public final class CompleteOnBoardingUserTypeUseCaseImpl_Factory implements Factory<CompleteOnBoardingUserTypeUseCaseImpl> {
  private final Provider<OnboardingVersioningRepository> versioningRepositoryProvider;

  private CompleteOnBoardingUserTypeUseCaseImpl_Factory(
      Provider<OnboardingVersioningRepository> versioningRepositoryProvider) {
    this.versioningRepositoryProvider = versioningRepositoryProvider;
  }

  @Override
  public CompleteOnBoardingUserTypeUseCaseImpl get() {
    // The provider is consulted on each call, so the factory itself never holds a repository.
    return newInstance(versioningRepositoryProvider.get());
  }

  public static CompleteOnBoardingUserTypeUseCaseImpl_Factory create(
      Provider<OnboardingVersioningRepository> versioningRepositoryProvider) {
    return new CompleteOnBoardingUserTypeUseCaseImpl_Factory(versioningRepositoryProvider);
  }

  /**
   * Direct construction path for callers holding a repository already; get funnels through it.
   */
  public static CompleteOnBoardingUserTypeUseCaseImpl newInstance(
      OnboardingVersioningRepository versioningRepository) {
    return new CompleteOnBoardingUserTypeUseCaseImpl(versioningRepository);
  }
}
