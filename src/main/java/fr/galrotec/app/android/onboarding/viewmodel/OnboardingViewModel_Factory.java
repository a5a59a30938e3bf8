/*
 * Builds OnboardingViewModel from five providers: the remote-config repository, three onboarding
 * use cases and the tracker. create only stores the providers. get resolves them and feeds them to
 * newInstance, which calls the view model's constructor. Construction therefore sits in
 * newInstance, and the factory instance carries no state beyond the provider references.
 */
package fr.galrotec.app.android.onboarding.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.onboarding.repository.OnboardingRemoteConfigRepository;
import fr.galrotec.app.android.onboarding.tracker.OnboardingTracker;
import fr.galrotec.domain.onboarding.usecases.AppOnBoardingUserTypeUseCase;
import fr.galrotec.domain.onboarding.usecases.CompleteOnBoardingNewFeatureUseCase;
import fr.galrotec.domain.onboarding.usecases.CompleteOnBoardingUserTypeUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<OnboardingRemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * The three use-case providers are typed by the domain interfaces, so the concrete classes they
   * yield depend on bindings made outside this factory.
   */
  private final Provider<CompleteOnBoardingUserTypeUseCase> completeUserTypeUseCaseProvider;

  private final Provider<CompleteOnBoardingNewFeatureUseCase> completeNewFeatureUseCaseProvider;

  private final Provider<AppOnBoardingUserTypeUseCase> appUserTypeUseCaseProvider;

  /**
   * The tracker is resolved alongside the rest on each get and becomes the last constructor
   * argument.
   */
  private final Provider<OnboardingTracker> trackerProvider;

  private OnboardingViewModel_Factory(
      Provider<OnboardingRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<CompleteOnBoardingUserTypeUseCase> completeUserTypeUseCaseProvider,
      Provider<CompleteOnBoardingNewFeatureUseCase> completeNewFeatureUseCaseProvider,
      Provider<AppOnBoardingUserTypeUseCase> appUserTypeUseCaseProvider,
      Provider<OnboardingTracker> trackerProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.completeUserTypeUseCaseProvider = completeUserTypeUseCaseProvider;
    this.completeNewFeatureUseCaseProvider = completeNewFeatureUseCaseProvider;
    this.appUserTypeUseCaseProvider = appUserTypeUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // All five providers are queried on each call in constructor order: remote config, complete
    // user type, complete new feature, app user type, then tracker. Every get therefore builds a
    // new OnboardingViewModel.
    return newInstance(remoteConfigRepositoryProvider.get(), completeUserTypeUseCaseProvider.get(), completeNewFeatureUseCaseProvider.get(), appUserTypeUseCaseProvider.get(), trackerProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<OnboardingRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<CompleteOnBoardingUserTypeUseCase> completeUserTypeUseCaseProvider,
      Provider<CompleteOnBoardingNewFeatureUseCase> completeNewFeatureUseCaseProvider,
      Provider<AppOnBoardingUserTypeUseCase> appUserTypeUseCaseProvider,
      Provider<OnboardingTracker> trackerProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new OnboardingViewModel_Factory(remoteConfigRepositoryProvider, completeUserTypeUseCaseProvider, completeNewFeatureUseCaseProvider, appUserTypeUseCaseProvider, trackerProvider);
  }

  /**
   * Static path for callers that already hold all five dependencies; the parameter order must
   * match the OnboardingViewModel constructor.
   */
  public static OnboardingViewModel newInstance(
      OnboardingRemoteConfigRepository remoteConfigRepository,
      CompleteOnBoardingUserTypeUseCase completeUserTypeUseCase,
      CompleteOnBoardingNewFeatureUseCase completeNewFeatureUseCase,
      AppOnBoardingUserTypeUseCase appUserTypeUseCase, OnboardingTracker tracker) {
    return new OnboardingViewModel(remoteConfigRepository, completeUserTypeUseCase, completeNewFeatureUseCase, appUserTypeUseCase, tracker);
  }
}
