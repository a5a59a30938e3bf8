/*
 * Exposes TramStopMarkerViewBuilderProvider_Factory through the
 * TramStopMarkerViewBuilderProvider.Factory interface. A caller passes a
 * PublicTransportDrawableRepository, and create forwards it to the delegate's get. Both static
 * methods put one new adapter inside an InstanceFactory, which returns that adapter on every get.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class TramStopMarkerViewBuilderProvider_Factory_Impl implements TramStopMarkerViewBuilderProvider.Factory {
  private final TramStopMarkerViewBuilderProvider_Factory delegateFactory;

  /**
   * Only the static methods and code in this package can call this.
   */
  TramStopMarkerViewBuilderProvider_Factory_Impl(
      TramStopMarkerViewBuilderProvider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TramStopMarkerViewBuilderProvider create(PublicTransportDrawableRepository repository) {
    // No result is kept, so each call asks the delegate again.
    return delegateFactory.get(repository);
  }

  public static Provider<TramStopMarkerViewBuilderProvider.Factory> create(
      TramStopMarkerViewBuilderProvider_Factory delegateFactory) {
    return InstanceFactory.create(new TramStopMarkerViewBuilderProvider_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TramStopMarkerViewBuilderProvider.Factory> createFactoryProvider(
      TramStopMarkerViewBuilderProvider_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new TramStopMarkerViewBuilderProvider_Factory_Impl(delegateFactory));
  }
}
