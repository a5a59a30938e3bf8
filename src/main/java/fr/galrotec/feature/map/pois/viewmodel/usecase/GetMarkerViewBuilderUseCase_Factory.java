/*
 * Supplies GetMarkerViewBuilderUseCase objects to Dagger by combining three marker view builder
 * providers, for indoor public transport, tram stops and bus stops. create stores a provider for
 * each, and get resolves the three in that order and passes them to newInstance, which calls the
 * constructor. Each get builds a new use case.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.map.pois.viewmodel.provider.BusStopMarkerViewBuilderProvider;
import fr.galrotec.feature.map.pois.viewmodel.provider.IndoorPublicTransportMarkerViewBuilderProvider;
import fr.galrotec.feature.map.pois.viewmodel.provider.TramStopMarkerViewBuilderProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetMarkerViewBuilderUseCase_Factory implements Factory<GetMarkerViewBuilderUseCase> {
  // Each field holds a Provider of an object whose type is itself named a provider; get unwraps
  // one level, giving the builder provider object that the use case receives.
  private final Provider<IndoorPublicTransportMarkerViewBuilderProvider> indoorPublicTransportMarkerViewBuilderProvider;

  private final Provider<TramStopMarkerViewBuilderProvider> tramStopMarkerViewBuilderProvider;

  private final Provider<BusStopMarkerViewBuilderProvider> busStopMarkerViewBuilderProvider;

  // Private and only stores references, so no provider is called at construction.
  private GetMarkerViewBuilderUseCase_Factory(
      Provider<IndoorPublicTransportMarkerViewBuilderProvider> indoorPublicTransportMarkerViewBuilderProvider,
      Provider<TramStopMarkerViewBuilderProvider> tramStopMarkerViewBuilderProvider,
      Provider<BusStopMarkerViewBuilderProvider> busStopMarkerViewBuilderProvider) {
    this.indoorPublicTransportMarkerViewBuilderProvider = indoorPublicTransportMarkerViewBuilderProvider;
    this.tramStopMarkerViewBuilderProvider = tramStopMarkerViewBuilderProvider;
    this.busStopMarkerViewBuilderProvider = busStopMarkerViewBuilderProvider;
  }

  @Override
  public GetMarkerViewBuilderUseCase get() {
    // Arguments are evaluated left to right, indoor first, then tram, then bus; an exception from
    // one provider stops the rest and no use case is built.
    return newInstance(indoorPublicTransportMarkerViewBuilderProvider.get(), tramStopMarkerViewBuilderProvider.get(), busStopMarkerViewBuilderProvider.get());
  }

  // Stores the three providers without calling them, so nothing is resolved until get.
  public static GetMarkerViewBuilderUseCase_Factory create(
      Provider<IndoorPublicTransportMarkerViewBuilderProvider> indoorPublicTransportMarkerViewBuilderProvider,
      Provider<TramStopMarkerViewBuilderProvider> tramStopMarkerViewBuilderProvider,
      Provider<BusStopMarkerViewBuilderProvider> busStopMarkerViewBuilderProvider) {
    return new GetMarkerViewBuilderUseCase_Factory(indoorPublicTransportMarkerViewBuilderProvider, tramStopMarkerViewBuilderProvider, busStopMarkerViewBuilderProvider);
  }

  // For callers already holding the three objects; the parameter types all differ, so swapped
  // arguments fail to compile.
  public static GetMarkerViewBuilderUseCase newInstance(
      IndoorPublicTransportMarkerViewBuilderProvider indoorPublicTransportMarkerViewBuilderProvider,
      TramStopMarkerViewBuilderProvider tramStopMarkerViewBuilderProvider,
      BusStopMarkerViewBuilderProvider busStopMarkerViewBuilderProvider) {
    return new GetMarkerViewBuilderUseCase(indoorPublicTransportMarkerViewBuilderProvider, tramStopMarkerViewBuilderProvider, busStopMarkerViewBuilderProvider);
  }
}
