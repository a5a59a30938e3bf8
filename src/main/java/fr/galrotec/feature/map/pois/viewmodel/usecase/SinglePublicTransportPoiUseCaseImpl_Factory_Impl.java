/*
 * Adapts SinglePublicTransportPoiUseCaseImpl_Factory to
 * SinglePublicTransportPoiUseCaseImpl.Factory. The caller provides a GetMarkerViewBuilderUseCase,
 * and create passes it unchanged to the delegate's get. Both static methods wrap a new adapter in
 * an InstanceFactory and differ only in the Provider type they declare.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class SinglePublicTransportPoiUseCaseImpl_Factory_Impl implements SinglePublicTransportPoiUseCaseImpl.Factory {
  private final SinglePublicTransportPoiUseCaseImpl_Factory delegateFactory;

  /**
   * Package-private, so adapters come from the static methods or from code in this package.
   */
  SinglePublicTransportPoiUseCaseImpl_Factory_Impl(
      SinglePublicTransportPoiUseCaseImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SinglePublicTransportPoiUseCaseImpl create(
      GetMarkerViewBuilderUseCase getMarkerViewBuilderUseCase) {
    // Nothing is cached, and every call asks the delegate again.
    return delegateFactory.get(getMarkerViewBuilderUseCase);
  }

  public static Provider<SinglePublicTransportPoiUseCaseImpl.Factory> create(
      SinglePublicTransportPoiUseCaseImpl_Factory delegateFactory) {
    return InstanceFactory.create(new SinglePublicTransportPoiUseCaseImpl_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SinglePublicTransportPoiUseCaseImpl.Factory> createFactoryProvider(
      SinglePublicTransportPoiUseCaseImpl_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new SinglePublicTransportPoiUseCaseImpl_Factory_Impl(delegateFactory));
  }
}
