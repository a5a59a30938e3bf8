/*
 * Builds SmartAlertPermissionsViewModel instances for Dagger. create() stores one provider for the
 * onboarding tracker and one for the permissions use case. Each get() pulls a value from both and
 * passes them to newInstance(), which only calls the constructor. Callers that already hold both
 * dependencies can use newInstance() directly and skip the providers.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertPermissionsViewModel_Factory implements Factory<SmartAlertPermissionsViewModel> {
  private final Provider<SmartAlertOnboardingTracker> trackerProvider;

  private final Provider<SmartAlertGetNecessaryPermissionsUseCase> useCaseProvider;

  private SmartAlertPermissionsViewModel_Factory(
      Provider<SmartAlertOnboardingTracker> trackerProvider,
      Provider<SmartAlertGetNecessaryPermissionsUseCase> useCaseProvider) {
    this.trackerProvider = trackerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SmartAlertPermissionsViewModel get() {
    // Both providers are queried on every call, so each get() yields a new ViewModel; whether
    // tracker or use case is shared depends on their own bindings.
    return newInstance(trackerProvider.get(), useCaseProvider.get());
  }

  public static SmartAlertPermissionsViewModel_Factory create(
      Provider<SmartAlertOnboardingTracker> trackerProvider,
      Provider<SmartAlertGetNecessaryPermissionsUseCase> useCaseProvider) {
    return new SmartAlertPermissionsViewModel_Factory(trackerProvider, useCaseProvider);
  }

  /**
   * Follows the constructor's parameter order, so a change to that constructor must be mirrored
   * here and in get().
   */
  public static SmartAlertPermissionsViewModel newInstance(SmartAlertOnboardingTracker tracker,
      SmartAlertGetNecessaryPermissionsUseCase useCase) {
    return new SmartAlertPermissionsViewModel(tracker, useCase);
  }
}
