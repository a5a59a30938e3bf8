/*
 * Assembles a FetchPOIsAssetsRepository from a FetchPOIsAssetsNetwork and a POIsAssetsDataStore.
 * get() resolves both providers and hands the results to the static provide method. That method
 * calls PoiAssetsModule and throws NullPointerException on a null repository. The factory stores
 * only the two providers.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoiassets.datasource.local.POIsAssetsDataStore;
import com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces.FetchPOIsAssetsNetwork;
import com.calvevel.services.domain.fetchpoiassets.repository.FetchPOIsAssetsRepository;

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
public final class PoiAssetsModule_ProvidePoiAssetsRepositoryFactory implements Factory<FetchPOIsAssetsRepository> {
  private final Provider<FetchPOIsAssetsNetwork> networkProvider;

  // Resolved on each get() call, after the network.
  private final Provider<POIsAssetsDataStore> storeProvider;

  private PoiAssetsModule_ProvidePoiAssetsRepositoryFactory(
      Provider<FetchPOIsAssetsNetwork> networkProvider,
      Provider<POIsAssetsDataStore> storeProvider) {
    this.networkProvider = networkProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public FetchPOIsAssetsRepository get() {
    // Arguments are evaluated left to right, so the network is resolved before the store. If the
    // network provider throws, the store provider is not called.
    return providePoiAssetsRepository(networkProvider.get(), storeProvider.get());
  }

  public static PoiAssetsModule_ProvidePoiAssetsRepositoryFactory create(
      Provider<FetchPOIsAssetsNetwork> networkProvider,
      Provider<POIsAssetsDataStore> storeProvider) {
    return new PoiAssetsModule_ProvidePoiAssetsRepositoryFactory(networkProvider, storeProvider);
  }

  public static FetchPOIsAssetsRepository providePoiAssetsRepository(FetchPOIsAssetsNetwork network,
      POIsAssetsDataStore store) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(PoiAssetsModule.INSTANCE.providePoiAssetsRepository(network, store));
  }
}
