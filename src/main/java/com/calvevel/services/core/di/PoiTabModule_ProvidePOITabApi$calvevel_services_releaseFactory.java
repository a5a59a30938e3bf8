/*
 * Supplies a FetchPOITabApi by giving the PoiTabModule singleton a Retrofit.Builder and a
 * Converter.Factory. create() stores the two providers. Each get() draws one value from each and
 * calls the module, with nothing kept between calls. The static method lets a caller skip the
 * providers and pass concrete arguments.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoitab.datasource.network.interfaces.FetchPOITabApi;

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
public final class PoiTabModule_ProvidePOITabApi$calvevel_services_releaseFactory implements Factory<FetchPOITabApi> {
    // This provider is read on every get(), so sharing the builder depends on how the provider is
    // scoped.
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    // The constructor is private, so create() is the only way to build this factory.
    private PoiTabModule_ProvidePOITabApi$calvevel_services_releaseFactory(
        Provider<Retrofit.Builder> retrofitBuilderProvider,
        Provider<Converter.Factory> converterFactoryProvider) {
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public FetchPOITabApi get() {
        // The builder provider is called before the converter provider because arguments are
        // evaluated left to right.
        return providePOITabApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
    }

    public static PoiTabModule_ProvidePOITabApi$calvevel_services_releaseFactory create(
        Provider<Retrofit.Builder> retrofitBuilderProvider,
        Provider<Converter.Factory> converterFactoryProvider) {
        return new PoiTabModule_ProvidePOITabApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
    }

    public static FetchPOITabApi providePOITabApi$calvevel_services_release(
        Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
        // A null result from the module becomes a NullPointerException, so get() never returns
        // null.
        return Preconditions.checkNotNullFromProvides(PoiTabModule.INSTANCE.providePOITabApi$calvevel_services_release(retrofitBuilder, converterFactory));
    }
}
