/*
 * Builds VfhCancelOrderDataSource objects from one dependency, the order cancellation API client.
 * get resolves that client from its Provider and passes it to newInstance, which calls the
 * constructor. create is the static way to wrap the provider in a factory.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersCancelVtcOrderApi;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VfhCancelOrderDataSource_Factory implements Factory<VfhCancelOrderDataSource> {
  private final Provider<OrdersCancelVtcOrderApi> ordersCancelVtcOrderApiProvider;

  public VfhCancelOrderDataSource_Factory(
      Provider<OrdersCancelVtcOrderApi> ordersCancelVtcOrderApiProvider) {
    this.ordersCancelVtcOrderApiProvider = ordersCancelVtcOrderApiProvider;
  }

  @Override
  public VfhCancelOrderDataSource get() {
    // The API client is resolved on every call, and a new data source is built around it each
    // time. Sharing of the client, if any, comes from its binding scope.
    return newInstance(ordersCancelVtcOrderApiProvider.get());
  }

  public static VfhCancelOrderDataSource_Factory create(
      Provider<OrdersCancelVtcOrderApi> ordersCancelVtcOrderApiProvider) {
    return new VfhCancelOrderDataSource_Factory(ordersCancelVtcOrderApiProvider);
  }

  public static VfhCancelOrderDataSource newInstance(
      OrdersCancelVtcOrderApi ordersCancelVtcOrderApi) {
    return new VfhCancelOrderDataSource(ordersCancelVtcOrderApi);
  }
}
