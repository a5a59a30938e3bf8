/*
 * Supplies DashboardAccessViewModel objects from one provider of the dashboard-URL use case.
 * create stores the provider. Each get asks that provider for a value and passes it to
 * newInstance, which runs the constructor, so every get returns a new view model while the
 * provider stays the only state.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchUserDashboardURLUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DashboardAccessViewModel_Factory implements Factory<DashboardAccessViewModel> {
  private final Provider<SmartAlertFetchUserDashboardURLUseCase> fetchUserDashboardUrlUseCaseProvider;

  private DashboardAccessViewModel_Factory(
      Provider<SmartAlertFetchUserDashboardURLUseCase> fetchUserDashboardUrlUseCaseProvider) {
    this.fetchUserDashboardUrlUseCaseProvider = fetchUserDashboardUrlUseCaseProvider;
  }

  @Override
  public DashboardAccessViewModel get() {
    // Asks the provider again on each call, so whether two view models share the use case depends
    // on that provider.
    return newInstance(fetchUserDashboardUrlUseCaseProvider.get());
  }

  public static DashboardAccessViewModel_Factory create(
      Provider<SmartAlertFetchUserDashboardURLUseCase> fetchUserDashboardUrlUseCaseProvider) {
    return new DashboardAccessViewModel_Factory(fetchUserDashboardUrlUseCaseProvider);
  }

  /**
   * Works without injection and passes its argument straight to the constructor, with no null
   * check.
   */
  public static DashboardAccessViewModel newInstance(
      SmartAlertFetchUserDashboardURLUseCase fetchUserDashboardUrlUseCase) {
    return new DashboardAccessViewModel(fetchUserDashboardUrlUseCase);
  }
}
