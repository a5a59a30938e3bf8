/*
 * Produces a FetchPOIsByJourneyRepository from a FetchPOIsByJourneyNetwork via the
 * PoisByJourneyModule singleton, the final step after the api and network factories. create()
 * keeps the network provider. Each get() pulls a network and calls the module once more.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces.FetchPOIsByJourneyNetwork;
import com.calvevel.services.domain.fetchpoisbyjourney.repository.FetchPOIsByJourneyRepository;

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
public final class PoisByJourneyModule_ProvidePOIsByJourneyRepositoryFactory implements Factory<FetchPOIsByJourneyRepository> {
    private final Provider<FetchPOIsByJourneyNetwork> networkProvider;

    private PoisByJourneyModule_ProvidePOIsByJourneyRepositoryFactory(
        Provider<FetchPOIsByJourneyNetwork> networkProvider) {
        this.networkProvider = networkProvider;
    }

    @Override
    public FetchPOIsByJourneyRepository get() {
        // Without caching here, each get() gives its own repository unless the provider or the
        // module shares one.
        return providePOIsByJourneyRepository(networkProvider.get());
    }

    public static PoisByJourneyModule_ProvidePOIsByJourneyRepositoryFactory create(
        Provider<FetchPOIsByJourneyNetwork> networkProvider) {
        return new PoisByJourneyModule_ProvidePOIsByJourneyRepositoryFactory(networkProvider);
    }

    public static FetchPOIsByJourneyRepository providePOIsByJourneyRepository(
        FetchPOIsByJourneyNetwork network) {
        // The module must return a non-null repository; a null causes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(PoisByJourneyModule.INSTANCE.providePOIsByJourneyRepository(network));
    }
}
