/*
 * Builds GetMarkerViewBuilderUseCase from three caller-supplied marker view builder providers, one
 * each for indoor, tram and bus, by forwarding them to GetMarkerViewBuilderUseCase_Factory.get.
 * The static methods wrap a new adapter in an InstanceFactory, which returns that same adapter on
 * every get. They differ only in whether the result is typed as a javax.inject or a
 * dagger.internal Provider.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import fr.galrotec.feature.map.pois.viewmodel.provider.BusStopMarkerViewBuilderProvider;
import fr.galrotec.feature.map.pois.viewmodel.provider.IndoorPublicTransportMarkerViewBuilderProvider;
import fr.galrotec.feature.map.pois.viewmodel.provider.TramStopMarkerViewBuilderProvider;

import javax.inject.Provider;

@DaggerGenerated
public final class GetMarkerViewBuilderUseCase_Factory_Impl implements GetMarkerViewBuilderUseCase.Factory {
  private final GetMarkerViewBuilderUseCase_Factory delegateFactory;

  GetMarkerViewBuilderUseCase_Factory_Impl(GetMarkerViewBuilderUseCase_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GetMarkerViewBuilderUseCase create(
      IndoorPublicTransportMarkerViewBuilderProvider indoorPublicTransportMarkerViewBuilderProvider,
      TramStopMarkerViewBuilderProvider tramStopMarkerViewBuilderProvider,
      BusStopMarkerViewBuilderProvider busStopMarkerViewBuilderProvider) {
    // Arguments pass by position in the order indoor, tram, bus. Their three types differ, so a
    // swap would fail to compile against the delegate's signature.
    return delegateFactory.get(indoorPublicTransportMarkerViewBuilderProvider, tramStopMarkerViewBuilderProvider, busStopMarkerViewBuilderProvider);
  }

  public static Provider<GetMarkerViewBuilderUseCase.Factory> create(
      GetMarkerViewBuilderUseCase_Factory delegateFactory) {
    return InstanceFactory.create(new GetMarkerViewBuilderUseCase_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GetMarkerViewBuilderUseCase.Factory> createFactoryProvider(
      GetMarkerViewBuilderUseCase_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(new GetMarkerViewBuilderUseCase_Factory_Impl(delegateFactory));
  }
}
