/*
 * Supplies a FetchPOIsApi by passing a Retrofit.Builder and a Converter.Factory to the PoisModule
 * singleton. create() captures the two providers. Each get() takes a fresh value from each and
 * calls the module again, and nothing is stored. Callers holding concrete arguments can use the
 * static method instead.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpois.datasource.network.interfaces.FetchPOIsApi;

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
public final class PoisModule_ProvidePOIsApi$calvevel_services_releaseFactory implements Factory<FetchPOIsApi> {
    // This provider is read on every get(), so sharing the builder depends on the provider, not on
    // this factory.
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    // The constructor is private, so create() is the only entry point.
    private PoisModule_ProvidePOIsApi$calvevel_services_releaseFactory(
        Provider<Retrofit.Builder> retrofitBuilderProvider,
        Provider<Converter.Factory> converterFactoryProvider) {
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public FetchPOIsApi get() {
        // The builder is requested before the converter because arguments are evaluated left to
        // right.
        return providePOIsApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
    }

    public static PoisModule_ProvidePOIsApi$calvevel_services_releaseFactory create(
        Provider<Retrofit.Builder> retrofitBuilderProvider,
        Provider<Converter.Factory> converterFactoryProvider) {
        return new PoisModule_ProvidePOIsApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
    }

    public static FetchPOIsApi providePOIsApi$calvevel_services_release(
        Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
        // A null api from the module becomes a NullPointerException, so get() never returns null.
        return Preconditions.checkNotNullFromProvides(PoisModule.INSTANCE.providePOIsApi$calvevel_services_release(retrofitBuilder, converterFactory));
    }
}
