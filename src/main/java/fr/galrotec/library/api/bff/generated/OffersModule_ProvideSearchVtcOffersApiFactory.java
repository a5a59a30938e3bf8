/*
 * Supplies OffersSearchVtcOffersApi for Dagger. get() resolves the Retrofit bound under
 * BffKotlinRetrofit and passes it to OffersModule, which returns the API object, and the static
 * provide method null-checks that result. Callers with a Retrofit at hand can use the static
 * method directly and skip the provider.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OffersSearchVtcOffersApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class OffersModule_ProvideSearchVtcOffersApiFactory implements Factory<OffersSearchVtcOffersApi> {
    private final Provider<Retrofit> retrofitProvider;

    public OffersModule_ProvideSearchVtcOffersApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OffersSearchVtcOffersApi get() {
        // The provider is queried on every call, so each get() runs OffersModule again unless the
        // component caches it.
        return provideSearchVtcOffersApi(retrofitProvider.get());
    }

    public static OffersModule_ProvideSearchVtcOffersApiFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new OffersModule_ProvideSearchVtcOffersApiFactory(retrofitProvider);
    }

    public static OffersSearchVtcOffersApi provideSearchVtcOffersApi(Retrofit retrofit) {
        // A null API from OffersModule fails here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(OffersModule.INSTANCE.provideSearchVtcOffersApi(retrofit));
    }
}
