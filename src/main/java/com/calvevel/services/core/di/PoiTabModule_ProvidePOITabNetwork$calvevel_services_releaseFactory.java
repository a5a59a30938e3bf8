/*
 * Wraps a FetchPOITabApi into a FetchPOITabNetwork through the PoiTabModule singleton. It takes
 * the api factory's output type and yields the input of the repository factory. After create(),
 * every get() fetches the api and calls the module again, and no result is kept.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoitab.datasource.network.interfaces.FetchPOITabApi;
import com.calvevel.services.data.fetchpoitab.datasource.network.interfaces.FetchPOITabNetwork;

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
public final class PoiTabModule_ProvidePOITabNetwork$calvevel_services_releaseFactory implements Factory<FetchPOITabNetwork> {
    private final Provider<FetchPOITabApi> apiProvider;

    private PoiTabModule_ProvidePOITabNetwork$calvevel_services_releaseFactory(
        Provider<FetchPOITabApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public FetchPOITabNetwork get() {
        // Whether the api passed on here is shared or new depends on the api provider alone.
        return providePOITabNetwork$calvevel_services_release(apiProvider.get());
    }

    public static PoiTabModule_ProvidePOITabNetwork$calvevel_services_releaseFactory create(
        Provider<FetchPOITabApi> apiProvider) {
        return new PoiTabModule_ProvidePOITabNetwork$calvevel_services_releaseFactory(apiProvider);
    }

    public static FetchPOITabNetwork providePOITabNetwork$calvevel_services_release(
        FetchPOITabApi api) {
        // The null check turns a null network from the module into a NullPointerException at this
        // point.
        return Preconditions.checkNotNullFromProvides(PoiTabModule.INSTANCE.providePOITabNetwork$calvevel_services_release(api));
    }
}
