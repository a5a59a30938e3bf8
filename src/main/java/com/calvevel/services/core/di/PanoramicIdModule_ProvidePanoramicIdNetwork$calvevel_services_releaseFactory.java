/*
 * Wraps a FetchPanoramicIdApi into a FetchPanoramicIdNetwork. get() pulls the API from its
 * provider and passes it through the static provide method to PanoramicIdModule. The module must
 * return a non-null network, or the call fails with NullPointerException.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces.FetchPanoramicIdApi;
import com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces.FetchPanoramicIdNetwork;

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
public final class PanoramicIdModule_ProvidePanoramicIdNetwork$calvevel_services_releaseFactory implements Factory<FetchPanoramicIdNetwork> {
  // Set once in the private constructor and never reassigned. The API behind it is fetched lazily
  // in get().
  private final Provider<FetchPanoramicIdApi> apiProvider;

  private PanoramicIdModule_ProvidePanoramicIdNetwork$calvevel_services_releaseFactory(
      Provider<FetchPanoramicIdApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchPanoramicIdNetwork get() {
    // Nothing is cached, so a second get() calls both the API provider and the module again.
    return providePanoramicIdNetwork$calvevel_services_release(apiProvider.get());
  }

  public static PanoramicIdModule_ProvidePanoramicIdNetwork$calvevel_services_releaseFactory create(
      Provider<FetchPanoramicIdApi> apiProvider) {
    return new PanoramicIdModule_ProvidePanoramicIdNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchPanoramicIdNetwork providePanoramicIdNetwork$calvevel_services_release(
      FetchPanoramicIdApi api) {
    return Preconditions.checkNotNullFromProvides(PanoramicIdModule.INSTANCE.providePanoramicIdNetwork$calvevel_services_release(api));
  }
}
