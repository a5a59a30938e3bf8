/*
 * Wraps a FetchPOIsApi into a FetchPOIsNetwork using the PoisModule singleton. It sits between the
 * api and repository factories by type. Each get() after create() fetches the api again and calls
 * the module again.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpois.datasource.network.interfaces.FetchPOIsApi;
import com.calvevel.services.data.fetchpois.datasource.network.interfaces.FetchPOIsNetwork;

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
public final class PoisModule_ProvidePOIsNetwork$calvevel_services_releaseFactory implements Factory<FetchPOIsNetwork> {
    private final Provider<FetchPOIsApi> apiProvider;

    private PoisModule_ProvidePOIsNetwork$calvevel_services_releaseFactory(
        Provider<FetchPOIsApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public FetchPOIsNetwork get() {
        // The api provider alone decides whether this api instance is new or shared.
        return providePOIsNetwork$calvevel_services_release(apiProvider.get());
    }

    public static PoisModule_ProvidePOIsNetwork$calvevel_services_releaseFactory create(
        Provider<FetchPOIsApi> apiProvider) {
        return new PoisModule_ProvidePOIsNetwork$calvevel_services_releaseFactory(apiProvider);
    }

    public static FetchPOIsNetwork providePOIsNetwork$calvevel_services_release(FetchPOIsApi api) {
        // The null check rejects a null network with a NullPointerException before it reaches the
        // repository step.
        return Preconditions.checkNotNullFromProvides(PoisModule.INSTANCE.providePOIsNetwork$calvevel_services_release(api));
    }
}
