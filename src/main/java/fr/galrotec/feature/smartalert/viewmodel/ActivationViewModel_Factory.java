/*
 * Creates ActivationViewModel from three providers: a use case that maps a remote config string
 * type to a string, the activation use case, and the onboarding tracker. The binding is unscoped,
 * so each get() pulls all three dependencies again, in constructor order, and builds a new view
 * model. create only stores the providers, and newInstance performs the construction and also
 * accepts ready values.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType;
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertActivationUseCase;
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivationViewModel_Factory implements Factory<ActivationViewModel> {
  /**
   * Resolved by its full generic type, so the graph must bind NonSuspendUseCaseWithParams of
   * RemoteConfigStringType to String for this provider to exist.
   */
  private final Provider<NonSuspendUseCaseWithParams<RemoteConfigStringType, String>> paramsProvider;

  private final Provider<SmartAlertActivationUseCase> activationUseCaseProvider;

  private final Provider<SmartAlertOnboardingTracker> trackerProvider;

  private ActivationViewModel_Factory(
      Provider<NonSuspendUseCaseWithParams<RemoteConfigStringType, String>> paramsProvider,
      Provider<SmartAlertActivationUseCase> activationUseCaseProvider,
      Provider<SmartAlertOnboardingTracker> trackerProvider) {
    this.paramsProvider = paramsProvider;
    this.activationUseCaseProvider = activationUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ActivationViewModel get() {
    // Calls each of the three providers on every get(), so no dependency is cached here.
    return newInstance(paramsProvider.get(), activationUseCaseProvider.get(), trackerProvider.get());
  }

  public static ActivationViewModel_Factory create(
      Provider<NonSuspendUseCaseWithParams<RemoteConfigStringType, String>> paramsProvider,
      Provider<SmartAlertActivationUseCase> activationUseCaseProvider,
      Provider<SmartAlertOnboardingTracker> trackerProvider) {
    return new ActivationViewModel_Factory(paramsProvider, activationUseCaseProvider, trackerProvider);
  }

  /**
   * Single constructor call shared by get() and any direct caller.
   */
  public static ActivationViewModel newInstance(
      NonSuspendUseCaseWithParams<RemoteConfigStringType, String> paramsUseCase,
      SmartAlertActivationUseCase activationUseCase, SmartAlertOnboardingTracker tracker) {
    return new ActivationViewModel(paramsUseCase, activationUseCase, tracker);
  }
}
