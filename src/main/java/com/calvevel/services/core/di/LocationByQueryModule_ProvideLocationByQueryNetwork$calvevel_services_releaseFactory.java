/*
 * Wraps a FetchLocationByQueryApi into a FetchLocationByQueryNetwork using
 * LocationByQueryModule.INSTANCE. Its apiProvider can be the api factory above, and its output is
 * what the query repository factory below asks for. get pulls the api each time it runs.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces.FetchLocationByQueryApi;
import com.calvevel.services.data.fetchlocationbyquery.datasource.network.interfaces.FetchLocationByQueryNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationByQueryModule_ProvideLocationByQueryNetwork$calvevel_services_releaseFactory implements Factory<FetchLocationByQueryNetwork> {
  private final Provider<FetchLocationByQueryApi> apiProvider;

  private LocationByQueryModule_ProvideLocationByQueryNetwork$calvevel_services_releaseFactory(
      Provider<FetchLocationByQueryApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchLocationByQueryNetwork get() {
    // Nothing is cached here, so repeated get calls re-run both the api lookup and the module
    // method.
    return provideLocationByQueryNetwork$calvevel_services_release(apiProvider.get());
  }

  public static LocationByQueryModule_ProvideLocationByQueryNetwork$calvevel_services_releaseFactory create(
      Provider<FetchLocationByQueryApi> apiProvider) {
    return new LocationByQueryModule_ProvideLocationByQueryNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchLocationByQueryNetwork provideLocationByQueryNetwork$calvevel_services_release(
      FetchLocationByQueryApi api) {
    // Guarantees a non-null network or throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(LocationByQueryModule.INSTANCE.provideLocationByQueryNetwork$calvevel_services_release(api));
  }
}
