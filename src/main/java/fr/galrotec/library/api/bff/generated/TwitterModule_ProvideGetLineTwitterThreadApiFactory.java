/*
 * Supplies TwitterGetLineTwitterThreadApi for Dagger. get() resolves the Retrofit bound under
 * BffKotlinRetrofit and passes it to TwitterModule, which returns the API object, and the static
 * provide method null-checks that result. TwitterModule reaches SingletonComponent through
 * HiltWrapper_TwitterModule, which includes it.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TwitterGetLineTwitterThreadApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class TwitterModule_ProvideGetLineTwitterThreadApiFactory implements Factory<TwitterGetLineTwitterThreadApi> {
    private final Provider<Retrofit> retrofitProvider;

    public TwitterModule_ProvideGetLineTwitterThreadApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TwitterGetLineTwitterThreadApi get() {
        // The provider is queried on every call, so TwitterModule runs again each time unless the
        // component caches this binding under its recorded Singleton scope.
        return provideGetLineTwitterThreadApi(retrofitProvider.get());
    }

    public static TwitterModule_ProvideGetLineTwitterThreadApiFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new TwitterModule_ProvideGetLineTwitterThreadApiFactory(retrofitProvider);
    }

    public static TwitterGetLineTwitterThreadApi provideGetLineTwitterThreadApi(Retrofit retrofit) {
        // A null from TwitterModule raises a NullPointerException here at injection time.
        return Preconditions.checkNotNullFromProvides(TwitterModule.INSTANCE.provideGetLineTwitterThreadApi(retrofit));
    }
}
