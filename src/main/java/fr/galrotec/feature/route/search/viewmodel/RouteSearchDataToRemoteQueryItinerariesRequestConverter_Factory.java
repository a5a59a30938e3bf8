/*
 * Dagger factory for RouteSearchDataToRemoteQueryItinerariesRequestConverter, whose single
 * dependency is a TimeRepository. create wraps the provider, get resolves the repository on each
 * call and passes it to newInstance, and newInstance invokes the converter constructor.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class RouteSearchDataToRemoteQueryItinerariesRequestConverter_Factory implements Factory<RouteSearchDataToRemoteQueryItinerariesRequestConverter> {
  // Kept as a provider rather than a TimeRepository, so the repository is only looked up when get
  // is called.
  private final Provider<TimeRepository> repositoryProvider;

  public RouteSearchDataToRemoteQueryItinerariesRequestConverter_Factory(
      Provider<TimeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RouteSearchDataToRemoteQueryItinerariesRequestConverter get() {
    return newInstance(repositoryProvider.get());
  }

  public static RouteSearchDataToRemoteQueryItinerariesRequestConverter_Factory create(
      Provider<TimeRepository> repositoryProvider) {
    return new RouteSearchDataToRemoteQueryItinerariesRequestConverter_Factory(repositoryProvider);
  }

  // Can be called directly with an existing TimeRepository, bypassing the provider.
  public static RouteSearchDataToRemoteQueryItinerariesRequestConverter newInstance(
      TimeRepository repository) {
    return new RouteSearchDataToRemoteQueryItinerariesRequestConverter(repository);
  }
}
