/*
 * Builds VehicleForHireOrderFeesRepositoryImpl objects for Dagger from an OrdersGetVtcOrderApi
 * held behind a Provider, so the API object is looked up only when get() runs and not when the
 * factory is made.
 */
package fr.galrotec.library.maas.data.vehicleforhire.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersGetVtcOrderApi;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireOrderFeesRepositoryImpl_Factory implements Factory<VehicleForHireOrderFeesRepositoryImpl> {
  private final Provider<OrdersGetVtcOrderApi> apiProvider;

  public VehicleForHireOrderFeesRepositoryImpl_Factory(Provider<OrdersGetVtcOrderApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VehicleForHireOrderFeesRepositoryImpl get() {
    // Asks apiProvider again on every call and returns a new repository each time, because this
    // factory caches nothing; whether repositories share one API object depends on how that
    // provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static VehicleForHireOrderFeesRepositoryImpl_Factory create(
      Provider<OrdersGetVtcOrderApi> apiProvider) {
    return new VehicleForHireOrderFeesRepositoryImpl_Factory(apiProvider);
  }

  public static VehicleForHireOrderFeesRepositoryImpl newInstance(OrdersGetVtcOrderApi api) {
    return new VehicleForHireOrderFeesRepositoryImpl(api);
  }
}
