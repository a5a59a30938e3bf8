/*
 * Builds SmartAlertRewardsViewModel instances for Dagger. create() keeps a provider for the
 * fetch-rewards use case and one for the configuration tracker. get() resolves both and forwards
 * them to newInstance(), which invokes the constructor. Nothing is resolved until get() is called,
 * and newInstance() lets callers that already hold both dependencies bypass the providers.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchRewardsUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertRewardsViewModel_Factory implements Factory<SmartAlertRewardsViewModel> {
  private final Provider<SmartAlertFetchRewardsUseCase> useCaseProvider;

  private final Provider<SmartAlertConfigurationTracker> trackerProvider;

  private SmartAlertRewardsViewModel_Factory(Provider<SmartAlertFetchRewardsUseCase> useCaseProvider,
      Provider<SmartAlertConfigurationTracker> trackerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SmartAlertRewardsViewModel get() {
    // Both providers are read on every call, use case first, so each get() produces a fresh
    // ViewModel.
    return newInstance(useCaseProvider.get(), trackerProvider.get());
  }

  public static SmartAlertRewardsViewModel_Factory create(
      Provider<SmartAlertFetchRewardsUseCase> useCaseProvider,
      Provider<SmartAlertConfigurationTracker> trackerProvider) {
    return new SmartAlertRewardsViewModel_Factory(useCaseProvider, trackerProvider);
  }

  /**
   * Argument order follows the constructor; constructor changes must be repeated here, in get()
   * and in create().
   */
  public static SmartAlertRewardsViewModel newInstance(
      SmartAlertFetchRewardsUseCase fetchRewardsUseCase, SmartAlertConfigurationTracker tracker) {
    return new SmartAlertRewardsViewModel(fetchRewardsUseCase, tracker);
  }
}
