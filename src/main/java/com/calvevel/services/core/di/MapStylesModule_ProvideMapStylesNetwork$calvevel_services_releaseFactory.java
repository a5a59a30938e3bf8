/*
 * Converts a FetchMapStylesApi into a FetchMapStylesNetwork through MapStylesModule.INSTANCE,
 * forming the middle link between the map styles api factory and the repository factory below. The
 * api is resolved from apiProvider only inside get.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces.FetchMapStylesApi;
import com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces.FetchMapStylesNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapStylesModule_ProvideMapStylesNetwork$calvevel_services_releaseFactory implements Factory<FetchMapStylesNetwork> {
  private final Provider<FetchMapStylesApi> apiProvider;

  private MapStylesModule_ProvideMapStylesNetwork$calvevel_services_releaseFactory(
      Provider<FetchMapStylesApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchMapStylesNetwork get() {
    // Each call resolves the api and invokes the module again, because this class holds no result
    // between calls.
    return provideMapStylesNetwork$calvevel_services_release(apiProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain an instance; it stores the
   * provider without calling it.
   */
  public static MapStylesModule_ProvideMapStylesNetwork$calvevel_services_releaseFactory create(
      Provider<FetchMapStylesApi> apiProvider) {
    return new MapStylesModule_ProvideMapStylesNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchMapStylesNetwork provideMapStylesNetwork$calvevel_services_release(
      FetchMapStylesApi api) {
    // Throws NullPointerException rather than return a null network.
    return Preconditions.checkNotNullFromProvides(MapStylesModule.INSTANCE.provideMapStylesNetwork$calvevel_services_release(api));
  }
}
