/*
 * Creates RouteSearchDataToRemoteItinerariesStreamRequestConverter objects for Dagger, each wired
 * with the TimeRepository taken from the stored provider when get runs. The public constructor and
 * create build the same factory, and newInstance lets callers pass a repository directly.
 */
package fr.galrotec.feature.route.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteSearchDataToRemoteItinerariesStreamRequestConverter_Factory implements Factory<RouteSearchDataToRemoteItinerariesStreamRequestConverter> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  public RouteSearchDataToRemoteItinerariesStreamRequestConverter_Factory(
      Provider<TimeRepository> timeRepositoryProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public RouteSearchDataToRemoteItinerariesStreamRequestConverter get() {
    // The repository is fetched on every get rather than at construction, so whether converters
    // share one TimeRepository depends on how that provider is scoped.
    return newInstance(timeRepositoryProvider.get());
  }

  public static RouteSearchDataToRemoteItinerariesStreamRequestConverter_Factory create(
      Provider<TimeRepository> timeRepositoryProvider) {
    return new RouteSearchDataToRemoteItinerariesStreamRequestConverter_Factory(timeRepositoryProvider);
  }

  public static RouteSearchDataToRemoteItinerariesStreamRequestConverter newInstance(
      TimeRepository timeRepository) {
    return new RouteSearchDataToRemoteItinerariesStreamRequestConverter(timeRepository);
  }
}
