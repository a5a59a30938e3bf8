/*
 * Builds a FetchPOITabRepository from a FetchPOITabNetwork by way of the PoiTabModule singleton,
 * closing the api, network and repository chain. create() holds the network provider. Each get()
 * pulls a network from it and calls the module again.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoitab.datasource.network.interfaces.FetchPOITabNetwork;
import com.calvevel.services.domain.fetchpoitab.repository.FetchPOITabRepository;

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
public final class PoiTabModule_ProvidePOITabRepositoryFactory implements Factory<FetchPOITabRepository> {
    private final Provider<FetchPOITabNetwork> networkProvider;

    private PoiTabModule_ProvidePOITabRepositoryFactory(
        Provider<FetchPOITabNetwork> networkProvider) {
        this.networkProvider = networkProvider;
    }

    @Override
    public FetchPOITabRepository get() {
        // This factory caches nothing, so repeated get() calls yield separate repositories unless
        // the provider or the module reuses them.
        return providePOITabRepository(networkProvider.get());
    }

    public static PoiTabModule_ProvidePOITabRepositoryFactory create(
        Provider<FetchPOITabNetwork> networkProvider) {
        return new PoiTabModule_ProvidePOITabRepositoryFactory(networkProvider);
    }

    public static FetchPOITabRepository providePOITabRepository(FetchPOITabNetwork network) {
        // A null repository from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(PoiTabModule.INSTANCE.providePOITabRepository(network));
    }
}
