/*
 * Supplies a Retrofit under the BffAdvertisingRetrofit qualifier. get() resolves four inputs (an
 * OkHttpClient, a Retrofit.Builder, a Converter.Factory and a BffEnvConfig) and hands them to
 * BffModule, which assembles the Retrofit. The result is null-checked before return. The recorded
 * qualifiers name the binding itself, the advertising OkHttpClient and the Kotlin JSON converter
 * factory, so changing one of those qualifiers changes which object gets wired in. Scope is
 * recorded as Singleton, but caching belongs to the component, not to this class.
 */
package fr.galrotec.library.api.bff;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
        "fr.galrotec.library.api.bff.BffAdvertisingRetrofit",
        "fr.galrotec.library.api.bff.BffAdvertisingOkHttpClient",
        "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryKotlinJson"
})
@DaggerGenerated
public final class BffModule_ProvideBffAdvertisingRetrofit$api_bff_releaseFactory implements Factory<Retrofit> {
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private final Provider<Converter.Factory> converterProvider;

    // Passed unchanged to BffModule together with the other three inputs.
    private final Provider<BffEnvConfig> envConfigProvider;

    public BffModule_ProvideBffAdvertisingRetrofit$api_bff_releaseFactory(Provider<OkHttpClient> clientProvider,
                                                                          Provider<Retrofit.Builder> builderProvider,
                                                                          Provider<Converter.Factory> converterProvider,
                                                                          Provider<BffEnvConfig> envConfigProvider) {
        this.clientProvider = clientProvider;
        this.builderProvider = builderProvider;
        this.converterProvider = converterProvider;
        this.envConfigProvider = envConfigProvider;
    }

    @Override
    public Retrofit get() {
        // All four providers are resolved on each call before the module method runs, so a failure
        // in any of them surfaces from this get().
        return provideBffAdvertisingRetrofit$api_bff_release(clientProvider.get(), builderProvider.get(), converterProvider.get(), envConfigProvider.get());
    }

    public static BffModule_ProvideBffAdvertisingRetrofit$api_bff_releaseFactory create(
            Provider<OkHttpClient> clientProvider, Provider<Retrofit.Builder> builderProvider,
            Provider<Converter.Factory> converterProvider, Provider<BffEnvConfig> envConfigProvider) {
        return new BffModule_ProvideBffAdvertisingRetrofit$api_bff_releaseFactory(clientProvider, builderProvider, converterProvider, envConfigProvider);
    }

    public static Retrofit provideBffAdvertisingRetrofit$api_bff_release(OkHttpClient client,
                                                                         Retrofit.Builder builder,
                                                                         Converter.Factory converter, BffEnvConfig envConfig) {
        // A null Retrofit from the module method raises a NullPointerException here instead of
        // reaching the API factories that consume it.
        return Preconditions.checkNotNullFromProvides(BffModule.INSTANCE
                .provideBffAdvertisingRetrofit$api_bff_release(client, builder, converter, envConfig));
    }
}
