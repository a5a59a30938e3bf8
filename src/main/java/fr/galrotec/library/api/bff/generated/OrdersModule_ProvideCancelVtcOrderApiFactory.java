/*
 * Supplies OrdersCancelVtcOrderApi for Dagger. get() resolves the Retrofit bound under
 * BffKotlinRetrofit and hands it to OrdersModule, which returns the API object. The static provide
 * method then null-checks it. It uses the same Retrofit binding as the other order factories, so
 * all order APIs share one configuration.
 */
package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersCancelVtcOrderApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
public final class OrdersModule_ProvideCancelVtcOrderApiFactory implements Factory<OrdersCancelVtcOrderApi> {
    private final Provider<Retrofit> retrofitProvider;

    public OrdersModule_ProvideCancelVtcOrderApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OrdersCancelVtcOrderApi get() {
        // Resolves the Retrofit fresh each time. Any reuse of the result depends on the component
        // applying the recorded Singleton scope.
        return provideCancelVtcOrderApi(retrofitProvider.get());
    }

    public static OrdersModule_ProvideCancelVtcOrderApiFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new OrdersModule_ProvideCancelVtcOrderApiFactory(retrofitProvider);
    }

    public static OrdersCancelVtcOrderApi provideCancelVtcOrderApi(Retrofit retrofit) {
        // Throws a NullPointerException if OrdersModule returns null.
        return Preconditions.checkNotNullFromProvides(OrdersModule.INSTANCE.provideCancelVtcOrderApi(retrofit));
    }
}
