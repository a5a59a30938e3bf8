package fr.galrotec.library.api.bff.generated;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import fr.galrotec.library.api.bff.generated.apis.OrdersEndMicromobilityOrderApi;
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
public final class OrdersModule_ProvideEndMicromobilityOrderApiFactory implements Factory<OrdersEndMicromobilityOrderApi> {
  private final Provider<Retrofit> retrofitProvider;

  private OrdersModule_ProvideEndMicromobilityOrderApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrdersEndMicromobilityOrderApi get() {
    return provideEndMicromobilityOrderApi(retrofitProvider.get());
  }

  public static OrdersModule_ProvideEndMicromobilityOrderApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OrdersModule_ProvideEndMicromobilityOrderApiFactory(retrofitProvider);
  }

  public static OrdersEndMicromobilityOrderApi provideEndMicromobilityOrderApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(OrdersModule.INSTANCE.provideEndMicromobilityOrderApi(retrofit));
  }
}
