/*
 * Builds AlertsListViewModel for Dagger from five providers: a Context, the line-alert query,
 * alert deletion, NotificationManagerCompat and traffic tracking. The qualifier metadata records
 * that ApplicationContext qualifies one of these dependencies. Dagger calls create once with the
 * providers, and then get for each view model it needs. get resolves every provider and calls
 * newInstance, which holds the constructor call. Nothing is cached, so repeated get calls give
 * separate view models.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AlertsListViewModel_Factory implements Factory<AlertsListViewModel> {
  /**
   * Resolved only in get, like the other four providers.
   */
  private final Provider<android.content.Context> contextProvider;

  private final Provider<fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertsUseCase> getTrafficLineAlertsUseCaseProvider;

  private final Provider<fr.galrotec.domain.traffic.usecases.DeleteAlertUseCase> deleteAlertUseCaseProvider;

  private final Provider<androidx.core.app.NotificationManagerCompat> notificationManagerProvider;

  private final Provider<fr.galrotec.domain.traffic.analytics.TrafficTracker> trafficTrackerProvider;

  /**
   * Private constructor; the only way in is create.
   */
  private AlertsListViewModel_Factory(Provider<android.content.Context> contextProvider, Provider<fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertsUseCase> getTrafficLineAlertsUseCaseProvider, Provider<fr.galrotec.domain.traffic.usecases.DeleteAlertUseCase> deleteAlertUseCaseProvider, Provider<androidx.core.app.NotificationManagerCompat> notificationManagerProvider, Provider<fr.galrotec.domain.traffic.analytics.TrafficTracker> trafficTrackerProvider) {
    this.contextProvider = contextProvider;
    this.getTrafficLineAlertsUseCaseProvider = getTrafficLineAlertsUseCaseProvider;
    this.deleteAlertUseCaseProvider = deleteAlertUseCaseProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.trafficTrackerProvider = trafficTrackerProvider;
  }

  @Override
  public AlertsListViewModel get() {
    // Resolves all five providers in constructor order, once per call; a provider that throws
    // stops the view model from being built.
    return newInstance(contextProvider.get(), getTrafficLineAlertsUseCaseProvider.get(), deleteAlertUseCaseProvider.get(), notificationManagerProvider.get(), trafficTrackerProvider.get());
  }

  /**
   * Wraps the providers without resolving them, so no dependency is built until get runs.
   */
  public static AlertsListViewModel_Factory create(Provider<android.content.Context> contextProvider, Provider<fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertsUseCase> getTrafficLineAlertsUseCaseProvider, Provider<fr.galrotec.domain.traffic.usecases.DeleteAlertUseCase> deleteAlertUseCaseProvider, Provider<androidx.core.app.NotificationManagerCompat> notificationManagerProvider, Provider<fr.galrotec.domain.traffic.analytics.TrafficTracker> trafficTrackerProvider) {
    return new AlertsListViewModel_Factory(contextProvider, getTrafficLineAlertsUseCaseProvider, deleteAlertUseCaseProvider, notificationManagerProvider, trafficTrackerProvider);
  }

  /**
   * Direct construction from resolved values; the parameter order must match the
   * AlertsListViewModel constructor.
   */
  public static AlertsListViewModel newInstance(android.content.Context context, fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertsUseCase getTrafficLineAlertsUseCase, fr.galrotec.domain.traffic.usecases.DeleteAlertUseCase deleteAlertUseCase, androidx.core.app.NotificationManagerCompat notificationManager, fr.galrotec.domain.traffic.analytics.TrafficTracker trafficTracker) {
    return new AlertsListViewModel(context, getTrafficLineAlertsUseCase, deleteAlertUseCase, notificationManager, trafficTracker);
  }
}
