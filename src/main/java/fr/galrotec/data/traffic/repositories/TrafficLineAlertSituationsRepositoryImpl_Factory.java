/*
 * Builds TrafficLineAlertSituationsRepositoryImpl objects for Dagger from two providers, one for
 * the alerts-by-user API and one for the situations mapper. create wraps the providers, get pulls
 * a fresh value from each and hands them to newInstance, and newInstance calls the constructor
 * directly.
 */
package fr.galrotec.data.traffic.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AlertsRetrieveAlertsByUserApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrafficLineAlertSituationsRepositoryImpl_Factory implements Factory<TrafficLineAlertSituationsRepositoryImpl> {
  private final Provider<AlertsRetrieveAlertsByUserApi> alertsByUserApi;

  private final Provider<TrafficLineSituationsMapper> mapper;

  private TrafficLineAlertSituationsRepositoryImpl_Factory(
      Provider<AlertsRetrieveAlertsByUserApi> alertsByUserApi,
      Provider<TrafficLineSituationsMapper> mapper) {
    this.alertsByUserApi = alertsByUserApi;
    this.mapper = mapper;
  }

  @Override
  public TrafficLineAlertSituationsRepositoryImpl get() {
    // Java evaluates arguments left to right, so the API provider is asked before the mapper. Each
    // call yields a new repository because nothing is cached here.
    return newInstance(alertsByUserApi.get(), mapper.get());
  }

  public static TrafficLineAlertSituationsRepositoryImpl_Factory create(
      Provider<AlertsRetrieveAlertsByUserApi> alertsByUserApi,
      Provider<TrafficLineSituationsMapper> mapper) {
    return new TrafficLineAlertSituationsRepositoryImpl_Factory(alertsByUserApi, mapper);
  }

  public static TrafficLineAlertSituationsRepositoryImpl newInstance(
      AlertsRetrieveAlertsByUserApi alertsByUserApi, TrafficLineSituationsMapper mapper) {
    return new TrafficLineAlertSituationsRepositoryImpl(alertsByUserApi, mapper);
  }
}
