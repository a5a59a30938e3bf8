/*
 * Builds SchedulesZoneRepositoryImpl objects from four providers: a transits query API, a
 * NextStopsRepository, a NextStopsCache and a NextStopsRefreshTimeFlow. get() resolves all four in
 * that order and passes them to newInstance, which calls the four-argument constructor. The cache
 * and the refresh-time flow are the same types that NextStopsCache_Factory and
 * NextStopsRefreshTimeFlow_Factory produce. No repository is kept between calls.
 */
package fr.galrotec.library.schedules.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.repositories.NextStopsRepository;
import fr.galrotec.library.api.bff.generated.apis.SchedulesSchedulesTransitsQueryApi;
import fr.galrotec.library.schedules.data.NextStopsRefreshTimeFlow;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SchedulesZoneRepositoryImpl_Factory implements Factory<SchedulesZoneRepositoryImpl> {
  private final Provider<SchedulesSchedulesTransitsQueryApi> transitsQueryApiProvider;

  private final Provider<NextStopsRepository> nextStopsRepositoryProvider;

  // Each get() draws a cache from this provider and creates none itself, so whether repositories
  // share one cache depends on what the provider returns.
  private final Provider<NextStopsCache> nextStopsCacheProvider;

  private final Provider<NextStopsRefreshTimeFlow> nextStopsRefreshTimeFlowProvider;

  public SchedulesZoneRepositoryImpl_Factory(
      Provider<SchedulesSchedulesTransitsQueryApi> transitsQueryApiProvider,
      Provider<NextStopsRepository> nextStopsRepositoryProvider,
      Provider<NextStopsCache> nextStopsCacheProvider,
      Provider<NextStopsRefreshTimeFlow> nextStopsRefreshTimeFlowProvider) {
    this.transitsQueryApiProvider = transitsQueryApiProvider;
    this.nextStopsRepositoryProvider = nextStopsRepositoryProvider;
    this.nextStopsCacheProvider = nextStopsCacheProvider;
    this.nextStopsRefreshTimeFlowProvider = nextStopsRefreshTimeFlowProvider;
  }

  @Override
  public SchedulesZoneRepositoryImpl get() {
    // Arguments are evaluated left to right, so an exception from an earlier provider stops the
    // later ones from being queried and no repository is built.
    return newInstance(transitsQueryApiProvider.get(), nextStopsRepositoryProvider.get(), nextStopsCacheProvider.get(), nextStopsRefreshTimeFlowProvider.get());
  }

  public static SchedulesZoneRepositoryImpl_Factory create(
      Provider<SchedulesSchedulesTransitsQueryApi> transitsQueryApiProvider,
      Provider<NextStopsRepository> nextStopsRepositoryProvider,
      Provider<NextStopsCache> nextStopsCacheProvider,
      Provider<NextStopsRefreshTimeFlow> nextStopsRefreshTimeFlowProvider) {
    return new SchedulesZoneRepositoryImpl_Factory(transitsQueryApiProvider, nextStopsRepositoryProvider, nextStopsCacheProvider, nextStopsRefreshTimeFlowProvider);
  }

  public static SchedulesZoneRepositoryImpl newInstance(
      SchedulesSchedulesTransitsQueryApi transitsQueryApi,
      NextStopsRepository nextStopsRepository, NextStopsCache nextStopsCache,
      NextStopsRefreshTimeFlow nextStopsRefreshTimeFlow) {
    return new SchedulesZoneRepositoryImpl(transitsQueryApi, nextStopsRepository, nextStopsCache, nextStopsRefreshTimeFlow);
  }
}
