/*
 * Builds the traffic situation details view model from a provider of its mapper. create stores
 * that provider. Each get call then asks the provider for a mapper and builds a fresh view model
 * through newInstance, so no instance is cached here.
 */
package fr.galrotec.feature.transit.trafficsituation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.transit.converters.DisruptionsDetailsMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficSituationDetailsViewModel_Factory implements Factory<TrafficSituationDetailsViewModel> {
  private final Provider<DisruptionsDetailsMapper> mapperProvider;

  private TrafficSituationDetailsViewModel_Factory(Provider<DisruptionsDetailsMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public TrafficSituationDetailsViewModel get() {
    return newInstance(mapperProvider.get());
  }

  public static TrafficSituationDetailsViewModel_Factory create(
      Provider<DisruptionsDetailsMapper> mapperProvider) {
    return new TrafficSituationDetailsViewModel_Factory(mapperProvider);
  }

  /**
   * Static, so a caller that already holds a mapper can build the view model directly without a
   * provider.
   */
  public static TrafficSituationDetailsViewModel newInstance(DisruptionsDetailsMapper mapper) {
    return new TrafficSituationDetailsViewModel(mapper);
  }
}
