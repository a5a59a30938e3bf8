/*
 * Builds ShouldShowAppOnBoardingUseCaseImpl from two providers, one for the versioning repository
 * and one for the remote-config repository. create only stores them. Each get resolves both and
 * passes them to newInstance, which calls the two-argument constructor, so each call yields a new
 * use case.
 */
package fr.galrotec.app.android.onboarding.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.onboarding.repository.OnboardingRemoteConfigRepository;
import fr.galrotec.app.android.onboarding.repository.OnboardingVersioningRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShouldShowAppOnBoardingUseCaseImpl_Factory implements Factory<ShouldShowAppOnBoardingUseCaseImpl> {
  private final Provider<OnboardingVersioningRepository> versioningRepositoryProvider;

  /**
   * Second dependency, held alongside the versioning provider and resolved only when get runs.
   */
  private final Provider<OnboardingRemoteConfigRepository> remoteConfigRepositoryProvider;

  private ShouldShowAppOnBoardingUseCaseImpl_Factory(
      Provider<OnboardingVersioningRepository> versioningRepositoryProvider,
      Provider<OnboardingRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.versioningRepositoryProvider = versioningRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public ShouldShowAppOnBoardingUseCaseImpl get() {
    // Both providers are queried on every call, versioning first and remote config second,
    // matching the constructor's parameter order.
    return newInstance(versioningRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static ShouldShowAppOnBoardingUseCaseImpl_Factory create(
      Provider<OnboardingVersioningRepository> versioningRepositoryProvider,
      Provider<OnboardingRemoteConfigRepository> remoteConfigRepositoryProvider) {
    // Only stores the providers; neither repository is obtained here.
    return new ShouldShowAppOnBoardingUseCaseImpl_Factory(versioningRepositoryProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both repositories; the argument order must match the
   * constructor.
   */
  public static ShouldShowAppOnBoardingUseCaseImpl newInstance(
      OnboardingVersioningRepository versioningRepository,
      OnboardingRemoteConfigRepository remoteConfigRepository) {
    return new ShouldShowAppOnBoardingUseCaseImpl(versioningRepository, remoteConfigRepository);
  }
}
