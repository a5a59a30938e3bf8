/*
 * Supplies a MicromobilityOrderProvider to Dagger. get() takes an OrdersGetMicromobilityOrderApi
 * from the injected provider and hands it to the module's provideMicromobilityOrderProvider. The
 * scope metadata names Singleton, but this class itself keeps no instance between calls.
 */
package fr.galrotec.feature.micromobility.orders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OrdersGetMicromobilityOrderApi;
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrderProvider;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityOrdersModule_ProvideMicromobilityOrderProviderFactory implements Factory<MicromobilityOrderProvider> {
  private final Provider<OrdersGetMicromobilityOrderApi> apiProvider;

  public MicromobilityOrdersModule_ProvideMicromobilityOrderProviderFactory(
      Provider<OrdersGetMicromobilityOrderApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MicromobilityOrderProvider get() {
    // The API is read from apiProvider on each call, at request time rather than when the factory
    // is built.
    return provideMicromobilityOrderProvider(apiProvider.get());
  }

  public static MicromobilityOrdersModule_ProvideMicromobilityOrderProviderFactory create(
      Provider<OrdersGetMicromobilityOrderApi> apiProvider) {
    return new MicromobilityOrdersModule_ProvideMicromobilityOrderProviderFactory(apiProvider);
  }

  public static MicromobilityOrderProvider provideMicromobilityOrderProvider(
      OrdersGetMicromobilityOrderApi api) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(MicromobilityOrdersModule.INSTANCE.provideMicromobilityOrderProvider(api));
  }
}
