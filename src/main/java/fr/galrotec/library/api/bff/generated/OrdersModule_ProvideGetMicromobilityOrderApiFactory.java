package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.OrdersGetMicromobilityOrderApi;
import javax.annotation.processing.Generated;
import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.api.bff.BffKotlinRetrofit")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class OrdersModule_ProvideGetMicromobilityOrderApiFactory implements Factory<OrdersGetMicromobilityOrderApi> {
  private final Provider<Retrofit> retrofitProvider;

  private OrdersModule_ProvideGetMicromobilityOrderApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrdersGetMicromobilityOrderApi get() {
    return provideGetMicromobilityOrderApi(retrofitProvider.get());
  }

  public static OrdersModule_ProvideGetMicromobilityOrderApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OrdersModule_ProvideGetMicromobilityOrderApiFactory(retrofitProvider);
  }

  public static OrdersGetMicromobilityOrderApi provideGetMicromobilityOrderApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(OrdersModule.INSTANCE.provideGetMicromobilityOrderApi(retrofit));
  }
}
