/*
 * Supplies OrdersGetVtcOrderApi for Dagger. get() fetches the Retrofit bound under
 * BffKotlinRetrofit and passes it to OrdersModule, whose provide method returns the API object,
 * and that object is then null-checked. The static provide method also works without a provider,
 * given a Retrofit.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersGetVtcOrderApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class OrdersModule_ProvideGetVtcOrderApiFactory implements Factory<OrdersGetVtcOrderApi> {
    private final Provider<Retrofit> retrofitProvider;

    public OrdersModule_ProvideGetVtcOrderApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OrdersGetVtcOrderApi get() {
        // The provider is queried on each call, so OrdersModule runs every time unless the
        // component caches this binding.
        return provideGetVtcOrderApi(retrofitProvider.get());
    }

    public static OrdersModule_ProvideGetVtcOrderApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new OrdersModule_ProvideGetVtcOrderApiFactory(retrofitProvider);
    }

    public static OrdersGetVtcOrderApi provideGetVtcOrderApi(Retrofit retrofit) {
        // A null from OrdersModule fails here at injection time with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(OrdersModule.INSTANCE.provideGetVtcOrderApi(retrofit));
    }
}
