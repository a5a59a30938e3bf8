/*
 * Supplies NextStopsGetFirstLastStopsApi for Dagger. get() resolves the Retrofit bound under
 * BffKotlinRetrofit, not the BffRetrofit or BffAdvertisingRetrofit bindings, and hands it to
 * NextStopsModule, which returns the API object. The static provide method then null-checks it.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.NextStopsGetFirstLastStopsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class NextStopsModule_ProvideGetFirstLastStopsApiFactory implements Factory<NextStopsGetFirstLastStopsApi> {
    private final Provider<Retrofit> retrofitProvider;

    public NextStopsModule_ProvideGetFirstLastStopsApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NextStopsGetFirstLastStopsApi get() {
        // The Retrofit provider is queried on each call, so the module method runs every time
        // unless the component caches this binding.
        return provideGetFirstLastStopsApi(retrofitProvider.get());
    }

    public static NextStopsModule_ProvideGetFirstLastStopsApiFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new NextStopsModule_ProvideGetFirstLastStopsApiFactory(retrofitProvider);
    }

    public static NextStopsGetFirstLastStopsApi provideGetFirstLastStopsApi(Retrofit retrofit) {
        // NextStopsModule returning null raises a NullPointerException here at injection time.
        return Preconditions.checkNotNullFromProvides(NextStopsModule.INSTANCE.provideGetFirstLastStopsApi(retrofit));
    }
}
