/*
 * Creates TrafficSituationRepositoryImpl objects that combine the traffic situation data source
 * with the traffic info remote config repository. get() resolves both providers, the data source
 * first, and hands them to newInstance, which calls the constructor. Resolving a provider may
 * itself build that dependency, so one get() here can trigger construction further down the chain.
 */
package fr.galrotec.library.traffic.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.traffic.data.datasource.TrafficSituationDataSource;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new repository. Whether the data source inside is shared depends
 * on the provider passed in.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficSituationRepositoryImpl_Factory implements Factory<TrafficSituationRepositoryImpl> {
  private final Provider<TrafficSituationDataSource> trafficSituationDataSourceProvider;

  private final Provider<TrafficInfoRemoteConfigRepository> trafficInfoRemoteConfigRepositoryProvider;

  /**
   * The providers are stored and not called, so constructing this factory never builds the data
   * source or reads remote config.
   */
  public TrafficSituationRepositoryImpl_Factory(
      Provider<TrafficSituationDataSource> trafficSituationDataSourceProvider,
      Provider<TrafficInfoRemoteConfigRepository> trafficInfoRemoteConfigRepositoryProvider) {
    this.trafficSituationDataSourceProvider = trafficSituationDataSourceProvider;
    this.trafficInfoRemoteConfigRepositoryProvider = trafficInfoRemoteConfigRepositoryProvider;
  }

  @Override
  public TrafficSituationRepositoryImpl get() {
    return newInstance(trafficSituationDataSourceProvider.get(), trafficInfoRemoteConfigRepositoryProvider.get());
  }

  public static TrafficSituationRepositoryImpl_Factory create(
      Provider<TrafficSituationDataSource> trafficSituationDataSourceProvider,
      Provider<TrafficInfoRemoteConfigRepository> trafficInfoRemoteConfigRepositoryProvider) {
    return new TrafficSituationRepositoryImpl_Factory(trafficSituationDataSourceProvider, trafficInfoRemoteConfigRepositoryProvider);
  }

  public static TrafficSituationRepositoryImpl newInstance(
      TrafficSituationDataSource trafficSituationDataSource,
      TrafficInfoRemoteConfigRepository trafficInfoRemoteConfigRepository) {
    return new TrafficSituationRepositoryImpl(trafficSituationDataSource, trafficInfoRemoteConfigRepository);
  }
}
