/*
 * Builds IndoorPublicTransportMarkerViewBuilderProvider instances from a caller-supplied
 * PublicTransportDrawableRepository by forwarding it to
 * IndoorPublicTransportMarkerViewBuilderProvider_Factory.get. The static methods wrap a single
 * adapter in an InstanceFactory. Every get() on the returned Provider yields that same adapter,
 * while each create call on the adapter reaches the delegate again.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class IndoorPublicTransportMarkerViewBuilderProvider_Factory_Impl implements IndoorPublicTransportMarkerViewBuilderProvider.Factory {
  private final IndoorPublicTransportMarkerViewBuilderProvider_Factory delegateFactory;

  /**
   * Package-private, so instances come only from the static methods or from code in this package.
   */
  IndoorPublicTransportMarkerViewBuilderProvider_Factory_Impl(
      IndoorPublicTransportMarkerViewBuilderProvider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public IndoorPublicTransportMarkerViewBuilderProvider create(
      PublicTransportDrawableRepository repository) {
    // The repository passes straight through, and no check or substitution is made here.
    return delegateFactory.get(repository);
  }

  public static Provider<IndoorPublicTransportMarkerViewBuilderProvider.Factory> create(
      IndoorPublicTransportMarkerViewBuilderProvider_Factory delegateFactory) {
    // The two static methods build separate adapters around the same delegate. They differ only in
    // their declared Provider type.
    return InstanceFactory.create(new IndoorPublicTransportMarkerViewBuilderProvider_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<IndoorPublicTransportMarkerViewBuilderProvider.Factory> createFactoryProvider(
      IndoorPublicTransportMarkerViewBuilderProvider_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new IndoorPublicTransportMarkerViewBuilderProvider_Factory_Impl(delegateFactory));
  }
}
