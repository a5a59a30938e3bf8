/*
 * Supplies a FetchElevationNetwork for dependency injection by taking a FetchElevationApi from one
 * provider and passing it to ElevationModule.INSTANCE. The static create method wraps the
 * provider, and get() resolves it and hands the result to the static provide method, which
 * delegates to the module and rejects a null result.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationApi;
import com.calvevel.services.data.fetchelevation.datasource.network.interfaces.FetchElevationNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ElevationModule_ProvideElevationNetwork$calvevel_services_releaseFactory implements Factory<FetchElevationNetwork> {
  private final Provider<FetchElevationApi> apiProvider;

  public ElevationModule_ProvideElevationNetwork$calvevel_services_releaseFactory(
      Provider<FetchElevationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchElevationNetwork get() {
    // The api provider is queried on every call, and no result is cached here.
    return provideElevationNetwork$calvevel_services_release(apiProvider.get());
  }

  public static ElevationModule_ProvideElevationNetwork$calvevel_services_releaseFactory create(
      javax.inject.Provider<FetchElevationApi> apiProvider) {
    return new ElevationModule_ProvideElevationNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchElevationNetwork provideElevationNetwork$calvevel_services_release(
      FetchElevationApi api) {
    // A null return from the module method fails here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(ElevationModule.INSTANCE.provideElevationNetwork$calvevel_services_release(api));
  }
}
