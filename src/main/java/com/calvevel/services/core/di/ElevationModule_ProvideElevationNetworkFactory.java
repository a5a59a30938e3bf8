/*
 * Turns a FetchElevationApi into a FetchElevationNetwork by asking its one provider for the API
 * and passing it to ElevationModule.INSTANCE.provideElevationNetwork. The binding is unscoped and
 * the factory keeps no instance, so every get() call makes a new module call.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationApi;
import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationNetwork;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ElevationModule_ProvideElevationNetworkFactory implements Factory<FetchElevationNetwork> {
  private final Provider<FetchElevationApi> fetchElevationApiProvider;

  private ElevationModule_ProvideElevationNetworkFactory(
      Provider<FetchElevationApi> fetchElevationApiProvider) {
    this.fetchElevationApiProvider = fetchElevationApiProvider;
  }

  @Override
  public FetchElevationNetwork get() {
    // Queries the API provider on every call rather than once at construction.
    return provideElevationNetwork(fetchElevationApiProvider.get());
  }

  public static ElevationModule_ProvideElevationNetworkFactory create(
      Provider<FetchElevationApi> fetchElevationApiProvider) {
    return new ElevationModule_ProvideElevationNetworkFactory(fetchElevationApiProvider);
  }

  public static FetchElevationNetwork provideElevationNetwork(FetchElevationApi elevationApi) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(ElevationModule.INSTANCE.provideElevationNetwork(elevationApi));
  }
}
