/*
 * Builds RideUpdateProviderImpl objects from an OrdersGetVtcOrderApi. get() pulls the API from the
 * held provider and passes it to newInstance, which calls the constructor. create wraps an
 * existing provider into a factory.
 */
package fr.galrotec.library.maas.data.vehicleforhire.ride.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersGetVtcOrderApi;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RideUpdateProviderImpl_Factory implements Factory<RideUpdateProviderImpl> {
  private final Provider<OrdersGetVtcOrderApi> ordersGetVtcOrderApiProvider;

  public RideUpdateProviderImpl_Factory(
      Provider<OrdersGetVtcOrderApi> ordersGetVtcOrderApiProvider) {
    this.ordersGetVtcOrderApiProvider = ordersGetVtcOrderApiProvider;
  }

  /**
   * Asks the API provider on every call and never keeps the result, so each call returns a new
   * RideUpdateProviderImpl.
   */
  @Override
  public RideUpdateProviderImpl get() {
    return newInstance(ordersGetVtcOrderApiProvider.get());
  }

  public static RideUpdateProviderImpl_Factory create(
      Provider<OrdersGetVtcOrderApi> ordersGetVtcOrderApiProvider) {
    return new RideUpdateProviderImpl_Factory(ordersGetVtcOrderApiProvider);
  }

  /**
   * Static, so code that already holds an API instance can build the object without going through
   * a provider.
   */
  public static RideUpdateProviderImpl newInstance(OrdersGetVtcOrderApi ordersGetVtcOrderApi) {
    return new RideUpdateProviderImpl(ordersGetVtcOrderApi);
  }
}
