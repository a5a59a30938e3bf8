/*
 * Builds VfhInitOrderDataSource objects from one dependency, the order initialization API client.
 * get resolves the client from its Provider and hands it to newInstance, which is the only place
 * the constructor is called. create is the static way to wrap the provider.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersInitializeVtcOrderApi;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VfhInitOrderDataSource_Factory implements Factory<VfhInitOrderDataSource> {
  private final Provider<OrdersInitializeVtcOrderApi> ordersInitializeVtcOrderApiProvider;

  public VfhInitOrderDataSource_Factory(
      Provider<OrdersInitializeVtcOrderApi> ordersInitializeVtcOrderApiProvider) {
    this.ordersInitializeVtcOrderApiProvider = ordersInitializeVtcOrderApiProvider;
  }

  @Override
  public VfhInitOrderDataSource get() {
    // Nothing is resolved until get runs. Each call then resolves the client and builds a new data
    // source around it.
    return newInstance(ordersInitializeVtcOrderApiProvider.get());
  }

  public static VfhInitOrderDataSource_Factory create(
      Provider<OrdersInitializeVtcOrderApi> ordersInitializeVtcOrderApiProvider) {
    return new VfhInitOrderDataSource_Factory(ordersInitializeVtcOrderApiProvider);
  }

  public static VfhInitOrderDataSource newInstance(
      OrdersInitializeVtcOrderApi ordersInitializeVtcOrderApi) {
    return new VfhInitOrderDataSource(ordersInitializeVtcOrderApi);
  }
}
