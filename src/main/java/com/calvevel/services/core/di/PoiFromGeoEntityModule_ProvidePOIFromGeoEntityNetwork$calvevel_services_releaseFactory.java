/*
 * Turns a FetchPOIFromGeoEntityApi into a FetchPOIFromGeoEntityNetwork by passing it to the
 * PoiFromGeoEntityModule singleton. Its input type is what the api factory produces and its output
 * feeds the repository factory, so it is the middle step of that chain. Build it with create(),
 * then call get(). Each call fetches the api again and invokes the module again, keeping no state
 * between calls.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces.FetchPOIFromGeoEntityApi;
import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces.FetchPOIFromGeoEntityNetwork;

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
public final class PoiFromGeoEntityModule_ProvidePOIFromGeoEntityNetwork$calvevel_services_releaseFactory implements Factory<FetchPOIFromGeoEntityNetwork> {
    private final Provider<FetchPOIFromGeoEntityApi> apiProvider;

    private PoiFromGeoEntityModule_ProvidePOIFromGeoEntityNetwork$calvevel_services_releaseFactory(
        Provider<FetchPOIFromGeoEntityApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public FetchPOIFromGeoEntityNetwork get() {
        // The api provider decides whether this api is new or shared, because this factory holds
        // no instance of its own.
        return providePOIFromGeoEntityNetwork$calvevel_services_release(apiProvider.get());
    }

    public static PoiFromGeoEntityModule_ProvidePOIFromGeoEntityNetwork$calvevel_services_releaseFactory create(
        Provider<FetchPOIFromGeoEntityApi> apiProvider) {
        return new PoiFromGeoEntityModule_ProvidePOIFromGeoEntityNetwork$calvevel_services_releaseFactory(apiProvider);
    }

    public static FetchPOIFromGeoEntityNetwork providePOIFromGeoEntityNetwork$calvevel_services_release(
        FetchPOIFromGeoEntityApi api) {
        // If the module returns null, the null is turned into a NullPointerException here instead
        // of being passed on to the repository step.
        return Preconditions.checkNotNullFromProvides(PoiFromGeoEntityModule.INSTANCE.providePOIFromGeoEntityNetwork$calvevel_services_release(api));
    }
}
