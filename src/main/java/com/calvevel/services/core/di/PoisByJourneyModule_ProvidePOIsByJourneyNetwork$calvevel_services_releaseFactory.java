/*
 * Converts a FetchPOIsByJourneyApi into a FetchPOIsByJourneyNetwork through the
 * PoisByJourneyModule singleton. It consumes the api factory's type and produces the repository
 * factory's input. After create(), every get() asks the api provider again and calls the module
 * again, with no state kept between calls.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces.FetchPOIsByJourneyApi;
import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces.FetchPOIsByJourneyNetwork;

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
public final class PoisByJourneyModule_ProvidePOIsByJourneyNetwork$calvevel_services_releaseFactory implements Factory<FetchPOIsByJourneyNetwork> {
    private final Provider<FetchPOIsByJourneyApi> apiProvider;

    private PoisByJourneyModule_ProvidePOIsByJourneyNetwork$calvevel_services_releaseFactory(
        Provider<FetchPOIsByJourneyApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public FetchPOIsByJourneyNetwork get() {
        // This factory does not cache the api, so the provider decides whether one api is reused.
        return providePOIsByJourneyNetwork$calvevel_services_release(apiProvider.get());
    }

    public static PoisByJourneyModule_ProvidePOIsByJourneyNetwork$calvevel_services_releaseFactory create(
        Provider<FetchPOIsByJourneyApi> apiProvider) {
        return new PoisByJourneyModule_ProvidePOIsByJourneyNetwork$calvevel_services_releaseFactory(apiProvider);
    }

    public static FetchPOIsByJourneyNetwork providePOIsByJourneyNetwork$calvevel_services_release(
        FetchPOIsByJourneyApi api) {
        // A null network from the module raises a NullPointerException here, before it can reach
        // the repository step.
        return Preconditions.checkNotNullFromProvides(PoisByJourneyModule.INSTANCE.providePOIsByJourneyNetwork$calvevel_services_release(api));
    }
}
