/*
 * Turns a FetchPOIsAssetsApi into a FetchPOIsAssetsNetwork. get() fetches the API from the stored
 * provider and passes it through the static provide method to PoiAssetsModule. The module must
 * return non-null, or the call fails with NullPointerException.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsApi;
import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsNetwork;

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
public final class PoiAssetsModule_ProvidePoiAssetsNetwork$calvevel_services_releaseFactory implements Factory<FetchPOIsAssetsNetwork> {
  // Held unresolved until get() runs.
  private final Provider<FetchPOIsAssetsApi> apiProvider;

  private PoiAssetsModule_ProvidePoiAssetsNetwork$calvevel_services_releaseFactory(
      Provider<FetchPOIsAssetsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchPOIsAssetsNetwork get() {
    // Resolved on each call, so two get() calls mean two API lookups and two module calls.
    return providePoiAssetsNetwork$calvevel_services_release(apiProvider.get());
  }

  public static PoiAssetsModule_ProvidePoiAssetsNetwork$calvevel_services_releaseFactory create(
      Provider<FetchPOIsAssetsApi> apiProvider) {
    // The private constructor makes this the only way to build the factory.
    return new PoiAssetsModule_ProvidePoiAssetsNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchPOIsAssetsNetwork providePoiAssetsNetwork$calvevel_services_release(
      FetchPOIsAssetsApi api) {
    return Preconditions.checkNotNullFromProvides(PoiAssetsModule.INSTANCE.providePoiAssetsNetwork$calvevel_services_release(api));
  }
}
