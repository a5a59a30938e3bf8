/*
 * Creates TrafficSituationDataSource objects from two line-situation API providers. get() resolves
 * both providers, the plain situations API first and then the by-line-id one. It passes them to
 * newInstance, which calls the constructor with them in that same order. create mirrors the
 * constructor so the factory can be built from providers.
 */
package fr.galrotec.library.traffic.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsApi;
import fr.galrotec.library.api.bff.generated.apis.SituationsLineSituationsByLineIdApi;

import javax.inject.Provider;

/**
 * Singleton scope is recorded only as metadata. This class keeps no instance, and each get()
 * returns a fresh data source around whatever APIs the providers return.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TrafficSituationDataSource_Factory implements Factory<TrafficSituationDataSource> {
  private final Provider<SituationsLineSituationsApi> situationsLineSituationsApiProvider;

  private final Provider<SituationsLineSituationsByLineIdApi> situationsLineSituationsByLineIdApiProvider;

  /**
   * Both providers are stored without being called, so the APIs are looked up only when get()
   * runs.
   */
  public TrafficSituationDataSource_Factory(
      Provider<SituationsLineSituationsApi> situationsLineSituationsApiProvider,
      Provider<SituationsLineSituationsByLineIdApi> situationsLineSituationsByLineIdApiProvider) {
    this.situationsLineSituationsApiProvider = situationsLineSituationsApiProvider;
    this.situationsLineSituationsByLineIdApiProvider = situationsLineSituationsByLineIdApiProvider;
  }

  @Override
  public TrafficSituationDataSource get() {
    return newInstance(situationsLineSituationsApiProvider.get(), situationsLineSituationsByLineIdApiProvider.get());
  }

  public static TrafficSituationDataSource_Factory create(
      Provider<SituationsLineSituationsApi> situationsLineSituationsApiProvider,
      Provider<SituationsLineSituationsByLineIdApi> situationsLineSituationsByLineIdApiProvider) {
    return new TrafficSituationDataSource_Factory(situationsLineSituationsApiProvider, situationsLineSituationsByLineIdApiProvider);
  }

  /**
   * The two arguments have distinct types, so they cannot be swapped by mistake at a call site.
   */
  public static TrafficSituationDataSource newInstance(
      SituationsLineSituationsApi situationsLineSituationsApi,
      SituationsLineSituationsByLineIdApi situationsLineSituationsByLineIdApi) {
    return new TrafficSituationDataSource(situationsLineSituationsApi, situationsLineSituationsByLineIdApi);
  }
}
