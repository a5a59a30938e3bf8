/*
 * Turns a FetchLocationByCoordinatesApi into a FetchLocationByCoordinatesNetwork by passing it to
 * LocationByCoordinatesModule.INSTANCE. It sits between the api factory above, which can supply
 * its apiProvider, and the repository factory below, which takes the network it yields. get
 * resolves the api only on demand and routes through the static provide method.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces.FetchLocationByCoordinatesApi;
import com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces.FetchLocationByCoordinatesNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocationByCoordinatesModule_ProvideLocationByCoordinatesNetwork$calvevel_services_releaseFactory implements Factory<FetchLocationByCoordinatesNetwork> {
  private final Provider<FetchLocationByCoordinatesApi> apiProvider;

  private LocationByCoordinatesModule_ProvideLocationByCoordinatesNetwork$calvevel_services_releaseFactory(
      Provider<FetchLocationByCoordinatesApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchLocationByCoordinatesNetwork get() {
    // A fresh module call happens on every get, because this factory keeps no instance of its own.
    return provideLocationByCoordinatesNetwork$calvevel_services_release(apiProvider.get());
  }

  public static LocationByCoordinatesModule_ProvideLocationByCoordinatesNetwork$calvevel_services_releaseFactory create(
      Provider<FetchLocationByCoordinatesApi> apiProvider) {
    return new LocationByCoordinatesModule_ProvideLocationByCoordinatesNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchLocationByCoordinatesNetwork provideLocationByCoordinatesNetwork$calvevel_services_release(
      FetchLocationByCoordinatesApi api) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException instead of
    // returning.
    return Preconditions.checkNotNullFromProvides(LocationByCoordinatesModule.INSTANCE.provideLocationByCoordinatesNetwork$calvevel_services_release(api));
  }
}
