/*
 * Builds a FetchPOIsRepository from a FetchPOIsNetwork through the PoisModule singleton, the last
 * step of the api, network and repository chain. create() stores the network provider, and each
 * get() calls it and the module again.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpois.datasource.network.interfaces.FetchPOIsNetwork;
import com.calvevel.services.domain.fetchpois.repository.FetchPOIsRepository;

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
public final class PoisModule_ProvidePOIsRepositoryFactory implements Factory<FetchPOIsRepository> {
    private final Provider<FetchPOIsNetwork> networkProvider;

    private PoisModule_ProvidePOIsRepositoryFactory(Provider<FetchPOIsNetwork> networkProvider) {
        this.networkProvider = networkProvider;
    }

    @Override
    public FetchPOIsRepository get() {
        // No caching happens here, so repeated calls yield separate repositories unless sharing
        // happens upstream.
        return providePOIsRepository(networkProvider.get());
    }

    public static PoisModule_ProvidePOIsRepositoryFactory create(
        Provider<FetchPOIsNetwork> networkProvider) {
        return new PoisModule_ProvidePOIsRepositoryFactory(networkProvider);
    }

    public static FetchPOIsRepository providePOIsRepository(FetchPOIsNetwork network) {
        // A null repository from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(PoisModule.INSTANCE.providePOIsRepository(network));
    }
}
