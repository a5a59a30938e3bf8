/*
 * Produces a FetchPOIFromGeoEntityRepository from a FetchPOIFromGeoEntityNetwork, the last step
 * after the api and network factories. create() wraps the network provider. get() asks that
 * provider for a network and passes it to the PoiFromGeoEntityModule singleton, and it repeats
 * both steps on every call. Callers that already hold a network can use the static method
 * directly.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces.FetchPOIFromGeoEntityNetwork;
import com.calvevel.services.domain.fetchpoifromgeoentity.repository.FetchPOIFromGeoEntityRepository;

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
public final class PoiFromGeoEntityModule_ProvidePOIFromGeoEntityRepositoryFactory implements Factory<FetchPOIFromGeoEntityRepository> {
    private final Provider<FetchPOIFromGeoEntityNetwork> networkProvider;

    private PoiFromGeoEntityModule_ProvidePOIFromGeoEntityRepositoryFactory(
        Provider<FetchPOIFromGeoEntityNetwork> networkProvider) {
        this.networkProvider = networkProvider;
    }

    @Override
    public FetchPOIFromGeoEntityRepository get() {
        // No scope is applied here, so two get() calls give two repositories unless the provider
        // or the module shares one.
        return providePOIFromGeoEntityRepository(networkProvider.get());
    }

    public static PoiFromGeoEntityModule_ProvidePOIFromGeoEntityRepositoryFactory create(
        Provider<FetchPOIFromGeoEntityNetwork> networkProvider) {
        return new PoiFromGeoEntityModule_ProvidePOIFromGeoEntityRepositoryFactory(networkProvider);
    }

    public static FetchPOIFromGeoEntityRepository providePOIFromGeoEntityRepository(
        FetchPOIFromGeoEntityNetwork network) {
        // A null from the module fails fast with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(PoiFromGeoEntityModule.INSTANCE.providePOIFromGeoEntityRepository(network));
    }
}
