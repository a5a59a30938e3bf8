/*
 * Builds AlertConfigurationViewModel for Dagger from four providers: saved state, alert details
 * lookup, alert create-or-update and traffic tracking. Dagger's component calls create with the
 * providers once, then calls get for each view model it needs. newInstance holds the constructor
 * call and is shared by get and by any caller that already has the four values. The empty scope
 * metadata means the factory caches nothing, so every get builds a fresh instance.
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
public final class AlertConfigurationViewModel_Factory implements Factory<AlertConfigurationViewModel> {
  /**
   * Providers are stored unresolved; each one is read only when get runs.
   */
  private final Provider<androidx.lifecycle.SavedStateHandle> savedStateHandleProvider;

  private final Provider<fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertDetailsByLineUseCase> alertDetailsByLineUseCaseProvider;

  private final Provider<fr.galrotec.domain.traffic.usecases.CreateOrUpdateAlertUseCase> createOrUpdateAlertUseCaseProvider;

  private final Provider<fr.galrotec.domain.traffic.analytics.TrafficTracker> trafficTrackerProvider;

  /**
   * Private, so instances come only from create.
   */
  private AlertConfigurationViewModel_Factory(Provider<androidx.lifecycle.SavedStateHandle> savedStateHandleProvider, Provider<fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertDetailsByLineUseCase> alertDetailsByLineUseCaseProvider, Provider<fr.galrotec.domain.traffic.usecases.CreateOrUpdateAlertUseCase> createOrUpdateAlertUseCaseProvider, Provider<fr.galrotec.domain.traffic.analytics.TrafficTracker> trafficTrackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.alertDetailsByLineUseCaseProvider = alertDetailsByLineUseCaseProvider;
    this.createOrUpdateAlertUseCaseProvider = createOrUpdateAlertUseCaseProvider;
    this.trafficTrackerProvider = trafficTrackerProvider;
  }

  @Override
  public AlertConfigurationViewModel get() {
    // Reads each of the four providers once, in constructor order, and builds a new view model;
    // two calls give two separate instances.
    return newInstance(savedStateHandleProvider.get(), alertDetailsByLineUseCaseProvider.get(), createOrUpdateAlertUseCaseProvider.get(), trafficTrackerProvider.get());
  }

  /**
   * Wraps the providers without resolving them, so creating the factory triggers no dependency
   * lookups.
   */
  public static AlertConfigurationViewModel_Factory create(Provider<androidx.lifecycle.SavedStateHandle> savedStateHandleProvider, Provider<fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertDetailsByLineUseCase> alertDetailsByLineUseCaseProvider, Provider<fr.galrotec.domain.traffic.usecases.CreateOrUpdateAlertUseCase> createOrUpdateAlertUseCaseProvider, Provider<fr.galrotec.domain.traffic.analytics.TrafficTracker> trafficTrackerProvider) {
    return new AlertConfigurationViewModel_Factory(savedStateHandleProvider, alertDetailsByLineUseCaseProvider, createOrUpdateAlertUseCaseProvider, trafficTrackerProvider);
  }

  /**
   * Builds the view model from values that are already resolved, with no providers involved.
   */
  public static AlertConfigurationViewModel newInstance(androidx.lifecycle.SavedStateHandle savedStateHandle, fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertDetailsByLineUseCase alertDetailsByLineUseCase, fr.galrotec.domain.traffic.usecases.CreateOrUpdateAlertUseCase createOrUpdateAlertUseCase, fr.galrotec.domain.traffic.analytics.TrafficTracker trafficTracker) {
    return new AlertConfigurationViewModel(savedStateHandle, alertDetailsByLineUseCase, createOrUpdateAlertUseCase, trafficTracker);
  }
}
