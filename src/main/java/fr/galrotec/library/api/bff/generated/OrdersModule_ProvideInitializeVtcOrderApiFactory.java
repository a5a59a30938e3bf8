/*
 * Supplies OrdersInitializeVtcOrderApi for Dagger. get() resolves the Retrofit bound under
 * BffKotlinRetrofit and passes it to OrdersModule, which returns the API object. The static
 * provide method then rejects a null result. The Retrofit qualifier ties this API to the same
 * Retrofit as the cancel and get order APIs.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersInitializeVtcOrderApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class OrdersModule_ProvideInitializeVtcOrderApiFactory implements Factory<OrdersInitializeVtcOrderApi> {
    private final Provider<Retrofit> retrofitProvider;

    public OrdersModule_ProvideInitializeVtcOrderApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OrdersInitializeVtcOrderApi get() {
        // Each call looks up the Retrofit again before invoking the module. The recorded Singleton
        // scope only takes effect if the component wraps this factory.
        return provideInitializeVtcOrderApi(retrofitProvider.get());
    }

    public static OrdersModule_ProvideInitializeVtcOrderApiFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new OrdersModule_ProvideInitializeVtcOrderApiFactory(retrofitProvider);
    }

    public static OrdersInitializeVtcOrderApi provideInitializeVtcOrderApi(Retrofit retrofit) {
        // Throws a NullPointerException if OrdersModule returns null, so the fault shows at
        // injection and not at the first request.
        return Preconditions.checkNotNullFromProvides(OrdersModule.INSTANCE.provideInitializeVtcOrderApi(retrofit));
    }
}
