/*
 * Supplies the Retrofit bound under BffRetrofit. get() resolves an OkHttpClient, a
 * Retrofit.Builder, a Converter.Factory and a BffEnvConfig and passes them to BffModule, which
 * builds the Retrofit, then rejects a null result. It differs from the BffAdvertisingRetrofit
 * factory only in its qualifiers. It draws on the BffOkHttpClient client and the
 * ConverterFactoryJson converter instead of the advertising client and the Kotlin JSON converter.
 * Scope is recorded as Singleton, yet this class calls the module on every get(), so any reuse
 * comes from the component.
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
        "fr.galrotec.library.api.bff.BffRetrofit",
        "fr.galrotec.library.api.bff.BffOkHttpClient",
        "fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryJson"
})
@DaggerGenerated
public final class BffModule_ProvideBffRetrofit$api_bff_releaseFactory implements Factory<Retrofit> {
    // Bound under BffOkHttpClient. This is the same client the advertising OkHttpClient factory
    // takes as its input, not the advertising client built from it.
    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private final Provider<Converter.Factory> converterProvider;

    // Handed unchanged to BffModule, where the Retrofit is assembled.
    private final Provider<BffEnvConfig> envConfigProvider;

    public BffModule_ProvideBffRetrofit$api_bff_releaseFactory(Provider<OkHttpClient> clientProvider,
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
        // All four providers resolve on each call, in the parameter order of the module method,
        // before BffModule runs.
        return provideBffRetrofit$api_bff_release(clientProvider.get(), builderProvider.get(), converterProvider.get(), envConfigProvider.get());
    }

    public static BffModule_ProvideBffRetrofit$api_bff_releaseFactory create(Provider<OkHttpClient> clientProvider,
                                                                             Provider<Retrofit.Builder> builderProvider,
                                                                             Provider<Converter.Factory> converterProvider,
                                                                             Provider<BffEnvConfig> envConfigProvider) {
        return new BffModule_ProvideBffRetrofit$api_bff_releaseFactory(clientProvider, builderProvider, converterProvider, envConfigProvider);
    }

    public static Retrofit provideBffRetrofit$api_bff_release(OkHttpClient client,
                                                              Retrofit.Builder builder, Converter.Factory converter,
                                                              BffEnvConfig envConfig) {
        // Throws a NullPointerException if BffModule returns null, so the failure shows at
        // injection time.
        return Preconditions.checkNotNullFromProvides(BffModule.INSTANCE
                .provideBffRetrofit$api_bff_release(client, builder, converter, envConfig));
    }
}
