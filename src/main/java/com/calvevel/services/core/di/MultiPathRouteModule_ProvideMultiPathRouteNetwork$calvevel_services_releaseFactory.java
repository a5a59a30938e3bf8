/*
 * Builds a FetchMultiPathRouteNetwork from a FetchMultiPathRouteApi. The factory keeps only a
 * Provider for the API. Each get() call pulls an API from it and passes it to the module method
 * through the static provide method, which rejects a null result.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces.FetchMultiPathRouteApi;
import com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces.FetchMultiPathRouteNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiPathRouteModule_ProvideMultiPathRouteNetwork$calvevel_services_releaseFactory implements Factory<FetchMultiPathRouteNetwork> {
  // The API stays unresolved here, so it is fetched only when get() runs, not when the factory is
  // built.
  private final Provider<FetchMultiPathRouteApi> apiProvider;

  private MultiPathRouteModule_ProvideMultiPathRouteNetwork$calvevel_services_releaseFactory(
      Provider<FetchMultiPathRouteApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchMultiPathRouteNetwork get() {
    return provideMultiPathRouteNetwork$calvevel_services_release(apiProvider.get());
  }

  public static MultiPathRouteModule_ProvideMultiPathRouteNetwork$calvevel_services_releaseFactory create(
      Provider<FetchMultiPathRouteApi> apiProvider) {
    // Nothing is cached here: each create() call returns a new factory around the given provider.
    return new MultiPathRouteModule_ProvideMultiPathRouteNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchMultiPathRouteNetwork provideMultiPathRouteNetwork$calvevel_services_release(
      FetchMultiPathRouteApi api) {
    // Throws NullPointerException when the module returns null instead of a network.
    return Preconditions.checkNotNullFromProvides(MultiPathRouteModule.INSTANCE.provideMultiPathRouteNetwork$calvevel_services_release(api));
  }
}
