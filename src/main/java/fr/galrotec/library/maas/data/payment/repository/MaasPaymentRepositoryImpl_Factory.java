/*
 * Dagger factory for MaasPaymentRepositoryImpl, which depends on an init-payment API, a
 * confirm-payment API and the local data repository. create wraps the three providers once. Each
 * get then asks every provider for a value and passes the values to newInstance, the only place
 * the constructor is invoked.
 */
package fr.galrotec.library.maas.data.payment.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersConfirmPaymentApi;
import fr.galrotec.library.api.bff.generated.apis.OrdersInitPaymentApi;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaasPaymentRepositoryImpl_Factory implements Factory<MaasPaymentRepositoryImpl> {
  private final Provider<OrdersInitPaymentApi> ordersInitPaymentApiProvider;

  private final Provider<OrdersConfirmPaymentApi> ordersConfirmPaymentApiProvider;

  private final Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private MaasPaymentRepositoryImpl_Factory(
      Provider<OrdersInitPaymentApi> ordersInitPaymentApiProvider,
      Provider<OrdersConfirmPaymentApi> ordersConfirmPaymentApiProvider,
      Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider) {
    this.ordersInitPaymentApiProvider = ordersInitPaymentApiProvider;
    this.ordersConfirmPaymentApiProvider = ordersConfirmPaymentApiProvider;
    this.maasDataLocalRepositoryProvider = maasDataLocalRepositoryProvider;
  }

  /**
   * Makes a new repository on every call. Whether the APIs and the local repository are shared
   * depends on their own providers' scopes.
   */
  @Override
  public MaasPaymentRepositoryImpl get() {
    return newInstance(ordersInitPaymentApiProvider.get(), ordersConfirmPaymentApiProvider.get(), maasDataLocalRepositoryProvider.get());
  }

  public static MaasPaymentRepositoryImpl_Factory create(
      Provider<OrdersInitPaymentApi> ordersInitPaymentApiProvider,
      Provider<OrdersConfirmPaymentApi> ordersConfirmPaymentApiProvider,
      Provider<MaasDataLocalRepository> maasDataLocalRepositoryProvider) {
    return new MaasPaymentRepositoryImpl_Factory(ordersInitPaymentApiProvider, ordersConfirmPaymentApiProvider, maasDataLocalRepositoryProvider);
  }

  /**
   * Arguments follow the constructor's order: init API, then confirm API, then local repository. A
   * change to that constructor must be mirrored here and in get.
   */
  public static MaasPaymentRepositoryImpl newInstance(OrdersInitPaymentApi ordersInitPaymentApi,
      OrdersConfirmPaymentApi ordersConfirmPaymentApi,
      MaasDataLocalRepository maasDataLocalRepository) {
    return new MaasPaymentRepositoryImpl(ordersInitPaymentApi, ordersConfirmPaymentApi, maasDataLocalRepository);
  }
}
