/*
 * Supplies a FetchRoadbookNetwork by taking a FetchRoadbookApi from its provider and passing it to
 * RoadbookModule.INSTANCE. Callers get the factory only through create. Each get call asks the api
 * provider again and runs the module method again, and this class keeps no cached result, so any
 * reuse of one instance depends on the scope of the provider passed in.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchroadbook.datasource.network.interfaces.FetchRoadbookApi;
import com.calvevel.services.data.fetchroadbook.datasource.network.interfaces.FetchRoadbookNetwork;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RoadbookModule_ProvideRoadbookNetwork$calvevel_services_releaseFactory implements Factory<FetchRoadbookNetwork> {
  private final Provider<FetchRoadbookApi> apiProvider;

  private RoadbookModule_ProvideRoadbookNetwork$calvevel_services_releaseFactory(
      Provider<FetchRoadbookApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FetchRoadbookNetwork get() {
    // The provider is read on every get, not once in the constructor, so a scoped provider can
    // decide whether the api instance is shared.
    return provideRoadbookNetwork$calvevel_services_release(apiProvider.get());
  }

  public static RoadbookModule_ProvideRoadbookNetwork$calvevel_services_releaseFactory create(
      Provider<FetchRoadbookApi> apiProvider) {
    return new RoadbookModule_ProvideRoadbookNetwork$calvevel_services_releaseFactory(apiProvider);
  }

  public static FetchRoadbookNetwork provideRoadbookNetwork$calvevel_services_release(
      FetchRoadbookApi api) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing network
    // fails here and is never injected downstream.
    return Preconditions.checkNotNullFromProvides(RoadbookModule.INSTANCE.provideRoadbookNetwork$calvevel_services_release(api));
  }
}
