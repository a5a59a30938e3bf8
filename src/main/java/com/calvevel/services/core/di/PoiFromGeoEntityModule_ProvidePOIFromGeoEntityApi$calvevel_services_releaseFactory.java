/*
 * Supplies a FetchPOIFromGeoEntityApi by handing a Retrofit.Builder and a Converter.Factory to the
 * PoiFromGeoEntityModule singleton. A caller first gets an instance through create(), passing both
 * providers. Each get() then pulls one value from each provider and asks the module for a new api.
 * Nothing is cached here. The static method can also be called directly with arguments the caller
 * already has.
 */
package com.calvevel.services.core.di;

import com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces.FetchPOIFromGeoEntityApi;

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
public final class PoiFromGeoEntityModule_ProvidePOIFromGeoEntityApi$calvevel_services_releaseFactory implements Factory<FetchPOIFromGeoEntityApi> {
    // This provider is queried on every get(), so whether the builder is shared depends on the
    // provider, not on this class.
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    // The constructor is private, so instances come only from create().
    private PoiFromGeoEntityModule_ProvidePOIFromGeoEntityApi$calvevel_services_releaseFactory(
        Provider<Retrofit.Builder> retrofitBuilderProvider,
        Provider<Converter.Factory> converterFactoryProvider) {
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public FetchPOIFromGeoEntityApi get() {
        // Java evaluates arguments left to right, so the builder provider is always asked before
        // the converter provider.
        return providePOIFromGeoEntityApi$calvevel_services_release(retrofitBuilderProvider.get(), converterFactoryProvider.get());
    }

    public static PoiFromGeoEntityModule_ProvidePOIFromGeoEntityApi$calvevel_services_releaseFactory create(
        Provider<Retrofit.Builder> retrofitBuilderProvider,
        Provider<Converter.Factory> converterFactoryProvider) {
        return new PoiFromGeoEntityModule_ProvidePOIFromGeoEntityApi$calvevel_services_releaseFactory(retrofitBuilderProvider, converterFactoryProvider);
    }

    public static FetchPOIFromGeoEntityApi providePOIFromGeoEntityApi$calvevel_services_release(
        Retrofit.Builder retrofitBuilder, Converter.Factory converterFactory) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers of get() never see a null api.
        return Preconditions.checkNotNullFromProvides(PoiFromGeoEntityModule.INSTANCE.providePOIFromGeoEntityApi$calvevel_services_release(retrofitBuilder, converterFactory));
    }
}
