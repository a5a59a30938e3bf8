/*
 * Lets callers build a BusStopMarkerViewBuilderProvider by supplying only a
 * PublicTransportDrawableRepository. The create method forwards that repository to
 * BusStopMarkerViewBuilderProvider_Factory.get, which supplies the rest. The static methods expose
 * one adapter through an InstanceFactory, typed as either a javax.inject or a dagger.internal
 * Provider.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BusStopMarkerViewBuilderProvider_Factory_Impl implements BusStopMarkerViewBuilderProvider.Factory {
  private final BusStopMarkerViewBuilderProvider_Factory delegateFactory;

  /**
   * Package-private, so code elsewhere gets the adapter only through the static methods.
   */
  BusStopMarkerViewBuilderProvider_Factory_Impl(
      BusStopMarkerViewBuilderProvider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BusStopMarkerViewBuilderProvider create(PublicTransportDrawableRepository repository) {
    // Nothing is cached here, and each call goes to the delegate with the repository it was given.
    return delegateFactory.get(repository);
  }

  public static Provider<BusStopMarkerViewBuilderProvider.Factory> create(
      BusStopMarkerViewBuilderProvider_Factory delegateFactory) {
    return InstanceFactory.create(new BusStopMarkerViewBuilderProvider_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BusStopMarkerViewBuilderProvider.Factory> createFactoryProvider(
      BusStopMarkerViewBuilderProvider_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new BusStopMarkerViewBuilderProvider_Factory_Impl(delegateFactory));
  }
}
