/*
 * Supplies a FetchRoadbookApi by handing a Retrofit.Builder and a Converter.Factory to the
 * RoadbookModule singleton. The factory is built only through create(), which takes both
 * providers. Each get() draws one value from each provider and calls the module again, without
 * caching the api. The static method serves callers that already have a builder and a converter.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchroadbook.datasource.network.interfaces.FetchRoadbookApi;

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
public final class RoadbookModule_ProvideRoadbookApi$calvevel_services_releaseFactory implements Factory<FetchRoadbookApi> {
    // This provider is read on every get(), so reuse of the builder is decided by the provider.
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    // The constructor is private, so instances come only from create().
    private RoadbookModule_ProvideRoadbookApi$calvevel_services_releaseFactory(
        Provider<Retrofit.Builder> retrofitBuilderProvider,
        Provider<Converter.Factory> converterFactoryProvider) {
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public FetchRoadbookApi get() {
        // Left-to-right argument evaluation means the builder provider runs before the converter
        // provider.
        return provideRoadbookApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
    }

    public static RoadbookModule_ProvideRoadbookApi$calvevel_services_releaseFactory create(
        Provider<Retrofit.Builder> retrofitBuilderProvider,
        Provider<Converter.Factory> converterFactoryProvider) {
        return new RoadbookModule_ProvideRoadbookApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
    }

    public static FetchRoadbookApi provideRoadbookApi$calvevel_services_release(
        Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // get() never returns null.
        return Preconditions.checkNotNullFromProvides(RoadbookModule.INSTANCE.provideRoadbookApi$calvevel_services_release(retrofitBuilder, converterFactory));
    }
}
