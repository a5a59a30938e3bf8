/*
 * Creates AccountDeletionViewModel with a configuration tracker taken from one provider. The scope
 * metadata is empty, so the binding is unscoped: each get() asks the provider for a tracker again
 * and returns a new view model.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountDeletionViewModel_Factory implements Factory<AccountDeletionViewModel> {
  private final Provider<SmartAlertConfigurationTracker> trackerProvider;

  private AccountDeletionViewModel_Factory(
      Provider<SmartAlertConfigurationTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AccountDeletionViewModel get() {
    // Goes through newInstance so that get() and direct construction share one constructor call.
    return newInstance(trackerProvider.get());
  }

  public static AccountDeletionViewModel_Factory create(
      Provider<SmartAlertConfigurationTracker> trackerProvider) {
    return new AccountDeletionViewModel_Factory(trackerProvider);
  }

  public static AccountDeletionViewModel newInstance(
      SmartAlertConfigurationTracker tracker) {
    return new AccountDeletionViewModel(tracker);
  }
}
