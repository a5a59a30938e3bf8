/*
 * Supplies a MaasOrdersRepository by asking MaasOrdersModule.INSTANCE to build one from an
 * OrdersGetUserOrdersApi and a RemoteUserOrderToUserOrderConverter, each read from its provider.
 * get() reads the API first and then the converter. It routes both through the static
 * provideMaasOrdersRepository(), which null-checks the module's result. The scope annotation
 * records javax.inject.Singleton, yet get() in this class calls the module afresh each time and
 * holds no instance itself.
 */
package fr.galrotec.library.maas.data.orders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserOrdersApi;
import fr.galrotec.library.maas.data.orders.repository.MaasOrdersRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MaasOrdersModule_ProvideMaasOrdersRepositoryFactory implements Factory<MaasOrdersRepository> {
  private final Provider<OrdersGetUserOrdersApi> ordersApiProvider;

  private final Provider<RemoteUserOrderToUserOrderConverter> converterProvider;

  private MaasOrdersModule_ProvideMaasOrdersRepositoryFactory(
      Provider<OrdersGetUserOrdersApi> ordersApiProvider,
      Provider<RemoteUserOrderToUserOrderConverter> converterProvider) {
    this.ordersApiProvider = ordersApiProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public MaasOrdersRepository get() {
    // Both providers are read on every call, so each repository built here receives whatever API
    // and converter the providers return at that moment.
    return provideMaasOrdersRepository(ordersApiProvider.get(), converterProvider.get());
  }

  public static MaasOrdersModule_ProvideMaasOrdersRepositoryFactory create(
      Provider<OrdersGetUserOrdersApi> ordersApiProvider,
      Provider<RemoteUserOrderToUserOrderConverter> converterProvider) {
    return new MaasOrdersModule_ProvideMaasOrdersRepositoryFactory(ordersApiProvider, converterProvider);
  }

  // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead of
  // passing on a null repository.
  public static MaasOrdersRepository provideMaasOrdersRepository(
      OrdersGetUserOrdersApi ordersApi, RemoteUserOrderToUserOrderConverter converter) {
    return Preconditions.checkNotNullFromProvides(MaasOrdersModule.INSTANCE.provideMaasOrdersRepository(ordersApi, converter));
  }
}
