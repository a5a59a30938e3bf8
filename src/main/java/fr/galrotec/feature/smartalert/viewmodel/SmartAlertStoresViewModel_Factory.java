/*
 * Builds SmartAlertStoresViewModel instances for Dagger. create() stores providers for the
 * fetch-stores-reward use case, the configuration tracker and the SavedStateHandle. get() resolves
 * them and passes them to newInstance(), which calls the constructor. Unlike the reward-details
 * factory, the handle comes last here, so argument order must follow this class's own constructor
 * rather than a shared pattern. newInstance() can also be used directly when all three objects are
 * at hand.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchStoresRewardUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertStoresViewModel_Factory implements Factory<SmartAlertStoresViewModel> {
  private final Provider<SmartAlertFetchStoresRewardUseCase> useCaseProvider;

  private final Provider<SmartAlertConfigurationTracker> trackerProvider;

  private final Provider<SavedStateHandle> handleProvider;

  private SmartAlertStoresViewModel_Factory(
      Provider<SmartAlertFetchStoresRewardUseCase> useCaseProvider,
      Provider<SmartAlertConfigurationTracker> trackerProvider,
      Provider<SavedStateHandle> handleProvider) {
    this.useCaseProvider = useCaseProvider;
    this.trackerProvider = trackerProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public SmartAlertStoresViewModel get() {
    // Providers are queried on each call in constructor order (use case, tracker, handle), so
    // every get() builds a new ViewModel.
    return newInstance(useCaseProvider.get(), trackerProvider.get(), handleProvider.get());
  }

  public static SmartAlertStoresViewModel_Factory create(
      Provider<SmartAlertFetchStoresRewardUseCase> useCaseProvider,
      Provider<SmartAlertConfigurationTracker> trackerProvider,
      Provider<SavedStateHandle> handleProvider) {
    return new SmartAlertStoresViewModel_Factory(useCaseProvider, trackerProvider, handleProvider);
  }

  /**
   * Matches the constructor's signature; a constructor change needs matching edits here, in get()
   * and in create().
   */
  public static SmartAlertStoresViewModel newInstance(
      SmartAlertFetchStoresRewardUseCase fetchStoresRewardUseCase,
      SmartAlertConfigurationTracker tracker, SavedStateHandle handle) {
    return new SmartAlertStoresViewModel(fetchStoresRewardUseCase, tracker, handle);
  }
}
