/*
 * Supplies a FetchPOIsByJourneyApi by handing a Retrofit.Builder and a Converter.Factory to the
 * PoisByJourneyModule singleton. Obtain the factory with create(), passing both providers. Each
 * later get() asks both providers for a value and calls the module once more, keeping no result.
 * The static provide method accepts concrete arguments for callers that bypass the providers.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces.FetchPOIsByJourneyApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoisByJourneyModule_ProvidePOIsByJourneyApi$calvevel_services_releaseFactory implements Factory<FetchPOIsByJourneyApi> {
    // The builder comes from here on each get(), so reuse of one builder across calls depends on
    // this provider.
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    // The constructor is private, so instances are made only by create().
    private PoisByJourneyModule_ProvidePOIsByJourneyApi$calvevel_services_releaseFactory(
        Provider<Retrofit.Builder> retrofitBuilderProvider,
        Provider<Converter.Factory> converterFactoryProvider) {
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public FetchPOIsByJourneyApi get() {
        // Argument order fixes the call order: the builder provider runs first, then the converter
        // provider.
        return providePOIsByJourneyApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
    }

    public static PoisByJourneyModule_ProvidePOIsByJourneyApi$calvevel_services_releaseFactory create(
        Provider<Retrofit.Builder> retrofitBuilderProvider,
        Provider<Converter.Factory> converterFactoryProvider) {
        return new PoisByJourneyModule_ProvidePOIsByJourneyApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
    }

    public static FetchPOIsByJourneyApi providePOIsByJourneyApi$calvevel_services_release(
        Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
        // checkNotNullFromProvides makes a null from the module fail with a NullPointerException
        // rather than reach callers.
        return Preconditions.checkNotNullFromProvides(PoisByJourneyModule.INSTANCE.providePOIsByJourneyApi$calvevel_services_release(retrofitBuilder, converterFactory));
    }
}
