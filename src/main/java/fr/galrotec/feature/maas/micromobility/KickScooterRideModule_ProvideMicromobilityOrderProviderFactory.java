/*
 * Dagger factory that builds the MicromobilityOrderProvider. It takes an
 * OrdersGetMicromobilityOrderApi from its provider and passes it to KickScooterRideModule's
 * provide method. The singleton scope metadata tells the component to keep one result. This
 * factory does no caching of its own, so each get() call here runs the module method again.
 */
package fr.galrotec.feature.maas.micromobility;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersGetMicromobilityOrderApi;
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrderProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class KickScooterRideModule_ProvideMicromobilityOrderProviderFactory implements Factory<MicromobilityOrderProvider> {
  private final Provider<OrdersGetMicromobilityOrderApi> orderApiProvider;

  private KickScooterRideModule_ProvideMicromobilityOrderProviderFactory(
      Provider<OrdersGetMicromobilityOrderApi> orderApiProvider) {
    this.orderApiProvider = orderApiProvider;
  }

  @Override
  public MicromobilityOrderProvider get() {
    // The API is resolved on every call before delegating, so whether it is shared depends on that
    // API's own binding.
    return provideMicromobilityOrderProvider(orderApiProvider.get());
  }

  public static KickScooterRideModule_ProvideMicromobilityOrderProviderFactory create(
      Provider<OrdersGetMicromobilityOrderApi> orderApiProvider) {
    return new KickScooterRideModule_ProvideMicromobilityOrderProviderFactory(orderApiProvider);
  }

  public static MicromobilityOrderProvider provideMicromobilityOrderProvider(
      OrdersGetMicromobilityOrderApi orderApi) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing provider
    // fails here at injection time and not later at first use.
    return Preconditions.checkNotNullFromProvides(KickScooterRideModule.INSTANCE.provideMicromobilityOrderProvider(orderApi));
  }
}
