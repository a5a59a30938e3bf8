/*
 * Builds AlertConsentViewModel for Dagger from three providers: alert remote configuration, a
 * consent repository provider and traffic tracking. Dagger calls create once with the providers
 * and then calls get for each instance it needs. get resolves the providers and passes the values
 * to newInstance, which only calls the constructor. Nothing is cached here, so every get returns a
 * new view model.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AlertConsentViewModel_Factory implements Factory<AlertConsentViewModel> {
  private final Provider<fr.galrotec.feature.user.alerts.repository.AlertRemoteConfigRepository> alertRemoteConfigRepositoryProvider;

  /**
   * The doubled name comes from the dependency type ConsentRepositoryProvider being wrapped in a
   * Dagger Provider.
   */
  private final Provider<fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider> consentRepositoryProviderProvider;

  private final Provider<fr.galrotec.domain.traffic.analytics.TrafficTracker> trafficTrackerProvider;

  private AlertConsentViewModel_Factory(Provider<fr.galrotec.feature.user.alerts.repository.AlertRemoteConfigRepository> alertRemoteConfigRepositoryProvider, Provider<fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider> consentRepositoryProviderProvider, Provider<fr.galrotec.domain.traffic.analytics.TrafficTracker> trafficTrackerProvider) {
    this.alertRemoteConfigRepositoryProvider = alertRemoteConfigRepositoryProvider;
    this.consentRepositoryProviderProvider = consentRepositoryProviderProvider;
    this.trafficTrackerProvider = trafficTrackerProvider;
  }

  @Override
  public AlertConsentViewModel get() {
    // Reads each provider once, in constructor order, for each new view model.
    return newInstance(alertRemoteConfigRepositoryProvider.get(), consentRepositoryProviderProvider.get(), trafficTrackerProvider.get());
  }

  /**
   * Stores the providers without resolving them; the lookups happen only in get.
   */
  public static AlertConsentViewModel_Factory create(Provider<fr.galrotec.feature.user.alerts.repository.AlertRemoteConfigRepository> alertRemoteConfigRepositoryProvider, Provider<fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider> consentRepositoryProviderProvider, Provider<fr.galrotec.domain.traffic.analytics.TrafficTracker> trafficTrackerProvider) {
    return new AlertConsentViewModel_Factory(alertRemoteConfigRepositoryProvider, consentRepositoryProviderProvider, trafficTrackerProvider);
  }

  /**
   * Constructs the view model from values that are already resolved.
   */
  public static AlertConsentViewModel newInstance(fr.galrotec.feature.user.alerts.repository.AlertRemoteConfigRepository alertRemoteConfigRepository, fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider consentRepositoryProvider, fr.galrotec.domain.traffic.analytics.TrafficTracker trafficTracker) {
    return new AlertConsentViewModel(alertRemoteConfigRepository, consentRepositoryProvider, trafficTracker);
  }
}
