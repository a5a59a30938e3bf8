/*
 * Supplies NextStopsPreviewNextStopsApi for Dagger. get() resolves the Retrofit bound under
 * BffKotlinRetrofit and passes it to NextStopsModule, which builds the API object. The static
 * provide method then rejects a null. It follows the same path as the first/last stops factory and
 * shares its module and Retrofit binding.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.NextStopsPreviewNextStopsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class NextStopsModule_ProvidePreviewNextStopsApiFactory implements Factory<NextStopsPreviewNextStopsApi> {
    private final Provider<Retrofit> retrofitProvider;

    public NextStopsModule_ProvidePreviewNextStopsApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NextStopsPreviewNextStopsApi get() {
        // A fresh provider lookup happens on each call. Any single-instance behaviour relies on
        // the component honouring the recorded Singleton scope.
        return providePreviewNextStopsApi(retrofitProvider.get());
    }

    public static NextStopsModule_ProvidePreviewNextStopsApiFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new NextStopsModule_ProvidePreviewNextStopsApiFactory(retrofitProvider);
    }

    public static NextStopsPreviewNextStopsApi providePreviewNextStopsApi(Retrofit retrofit) {
        // Throws a NullPointerException if NextStopsModule returns null.
        return Preconditions.checkNotNullFromProvides(NextStopsModule.INSTANCE.providePreviewNextStopsApi(retrofit));
    }
}
