/*
 * Supplies QRScannerViewModel objects from one provider of the dashboard-session authentication
 * use case. create stores the provider. Each get pulls a value from it and passes that to
 * newInstance, which calls the constructor, so every get yields a new view model and the provider
 * is the only state kept.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.usecases.SmartAlertAuthenticateDashboardSessionUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QRScannerViewModel_Factory implements Factory<QRScannerViewModel> {
  private final Provider<SmartAlertAuthenticateDashboardSessionUseCase> authenticateDashboardSessionUseCaseProvider;

  private QRScannerViewModel_Factory(
      Provider<SmartAlertAuthenticateDashboardSessionUseCase> authenticateDashboardSessionUseCaseProvider) {
    this.authenticateDashboardSessionUseCaseProvider = authenticateDashboardSessionUseCaseProvider;
  }

  @Override
  public QRScannerViewModel get() {
    // The provider is asked on every call, so whether view models share one use case instance
    // depends only on that provider.
    return newInstance(authenticateDashboardSessionUseCaseProvider.get());
  }

  public static QRScannerViewModel_Factory create(
      Provider<SmartAlertAuthenticateDashboardSessionUseCase> authenticateDashboardSessionUseCaseProvider) {
    return new QRScannerViewModel_Factory(authenticateDashboardSessionUseCaseProvider);
  }

  /**
   * Lets code outside injection build the view model directly; the argument reaches the
   * constructor unchanged, null included.
   */
  public static QRScannerViewModel newInstance(
      SmartAlertAuthenticateDashboardSessionUseCase authenticateDashboardSessionUseCase) {
    return new QRScannerViewModel(authenticateDashboardSessionUseCase);
  }
}
