package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.OrdersInitializeMicromobilityOrderApi;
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
public final class OrdersModule_ProvideInitializeMicromobilityOrderApiFactory implements Factory<OrdersInitializeMicromobilityOrderApi> {
  private final Provider<Retrofit> retrofitProvider;

  private OrdersModule_ProvideInitializeMicromobilityOrderApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrdersInitializeMicromobilityOrderApi get() {
    return provideInitializeMicromobilityOrderApi(retrofitProvider.get());
  }

  public static OrdersModule_ProvideInitializeMicromobilityOrderApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OrdersModule_ProvideInitializeMicromobilityOrderApiFactory(retrofitProvider);
  }

  public static OrdersInitializeMicromobilityOrderApi provideInitializeMicromobilityOrderApi(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(OrdersModule.INSTANCE.provideInitializeMicromobilityOrderApi(retrofit));
  }
}
