/*
 * Builds SmartAlertRewardDetailsViewModel instances for Dagger. create() captures providers for
 * the SavedStateHandle, the set-last-reward-consulted use case and the configuration tracker.
 * get() resolves all three and hands them to newInstance(), which calls the constructor. The
 * providers stay unresolved until get() runs, so building the factory does not build any
 * dependency. newInstance() also serves callers that already have the three objects.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastRewardConsultedUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertRewardDetailsViewModel_Factory implements Factory<SmartAlertRewardDetailsViewModel> {
  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<SmartAlertSetLastRewardConsultedUseCase> useCaseProvider;

  private final Provider<SmartAlertConfigurationTracker> trackerProvider;

  private SmartAlertRewardDetailsViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<SmartAlertSetLastRewardConsultedUseCase> useCaseProvider,
      Provider<SmartAlertConfigurationTracker> trackerProvider) {
    this.handleProvider = handleProvider;
    this.useCaseProvider = useCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SmartAlertRewardDetailsViewModel get() {
    // Every call asks each provider afresh, in constructor order (handle, use case, tracker), so
    // two calls return two distinct ViewModels.
    return newInstance(handleProvider.get(), useCaseProvider.get(), trackerProvider.get());
  }

  public static SmartAlertRewardDetailsViewModel_Factory create(
      Provider<SavedStateHandle> handleProvider,
      Provider<SmartAlertSetLastRewardConsultedUseCase> useCaseProvider,
      Provider<SmartAlertConfigurationTracker> trackerProvider) {
    return new SmartAlertRewardDetailsViewModel_Factory(handleProvider, useCaseProvider, trackerProvider);
  }

  /**
   * Mirrors the constructor signature exactly; reordering or adding a constructor parameter means
   * updating this, get() and create() together.
   */
  public static SmartAlertRewardDetailsViewModel newInstance(SavedStateHandle handle,
      SmartAlertSetLastRewardConsultedUseCase setLastRewardConsultedUseCase,
      SmartAlertConfigurationTracker tracker) {
    return new SmartAlertRewardDetailsViewModel(handle, setLastRewardConsultedUseCase, tracker);
  }
}
