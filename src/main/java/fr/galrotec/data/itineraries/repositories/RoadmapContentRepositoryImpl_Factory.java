/*
 * Supplies RoadmapContentRepositoryImpl objects built around a RoadmapRoadmapDataApi client taken
 * from a Dagger provider. create stores the provider, and get resolves it and calls newInstance.
 */
package fr.galrotec.data.itineraries.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.RoadmapRoadmapDataApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoadmapContentRepositoryImpl_Factory implements Factory<RoadmapContentRepositoryImpl> {
  private final Provider<RoadmapRoadmapDataApi> apiProvider;

  private RoadmapContentRepositoryImpl_Factory(Provider<RoadmapRoadmapDataApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  // Every call resolves the API provider again and returns a new repository.
  @Override
  public RoadmapContentRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static RoadmapContentRepositoryImpl_Factory create(
      Provider<RoadmapRoadmapDataApi> apiProvider) {
    return new RoadmapContentRepositoryImpl_Factory(apiProvider);
  }

  // Builds the repository straight from an API instance, without going through a provider.
  public static RoadmapContentRepositoryImpl newInstance(RoadmapRoadmapDataApi api) {
    return new RoadmapContentRepositoryImpl(api);
  }
}
