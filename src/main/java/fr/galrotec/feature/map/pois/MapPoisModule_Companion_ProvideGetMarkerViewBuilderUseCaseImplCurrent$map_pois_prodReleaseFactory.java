/*
 * Supplies the GetMarkerViewBuilderUseCase bound under the TransitPoisCurrent qualifier. The
 * constructor keeps four providers: a GetMarkerViewBuilderUseCase.Factory plus marker view builder
 * providers for indoor public transport, tram stops and bus stops. Each get() resolves all four,
 * in that order, and passes them to the static method. That method lets MapPoisModule.Companion
 * combine them into the use case and throws if the result is null.
 */
package fr.galrotec.feature.map.pois;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.map.pois.viewmodel.provider.BusStopMarkerViewBuilderProvider;
import fr.galrotec.feature.map.pois.viewmodel.provider.IndoorPublicTransportMarkerViewBuilderProvider;
import fr.galrotec.feature.map.pois.viewmodel.provider.TramStopMarkerViewBuilderProvider;
import fr.galrotec.feature.map.pois.viewmodel.usecase.GetMarkerViewBuilderUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideGetMarkerViewBuilderUseCaseImplCurrent$map_pois_prodReleaseFactory implements Factory<GetMarkerViewBuilderUseCase> {
  /**
   * Supplies the factory that turns the three builder providers into a
   * GetMarkerViewBuilderUseCase.
   */
  private final Provider<GetMarkerViewBuilderUseCase.Factory> factoryProvider;

  /**
   * Supplies the builder provider for indoor public transport markers.
   */
  private final Provider<IndoorPublicTransportMarkerViewBuilderProvider> indoorMarkerViewBuilderProvider;

  /**
   * Supplies the builder provider for tram stop markers.
   */
  private final Provider<TramStopMarkerViewBuilderProvider> tramStopMarkerViewBuilderProvider;

  /**
   * Supplies the builder provider for bus stop markers; its concrete binding is chosen by the
   * dependency graph, not by this class.
   */
  private final Provider<BusStopMarkerViewBuilderProvider> busStopMarkerViewBuilderProvider;

  public MapPoisModule_Companion_ProvideGetMarkerViewBuilderUseCaseImplCurrent$map_pois_prodReleaseFactory(
      Provider<GetMarkerViewBuilderUseCase.Factory> factoryProvider,
      Provider<IndoorPublicTransportMarkerViewBuilderProvider> indoorMarkerViewBuilderProvider,
      Provider<TramStopMarkerViewBuilderProvider> tramStopMarkerViewBuilderProvider,
      Provider<BusStopMarkerViewBuilderProvider> busStopMarkerViewBuilderProvider) {
    this.factoryProvider = factoryProvider;
    this.indoorMarkerViewBuilderProvider = indoorMarkerViewBuilderProvider;
    this.tramStopMarkerViewBuilderProvider = tramStopMarkerViewBuilderProvider;
    this.busStopMarkerViewBuilderProvider = busStopMarkerViewBuilderProvider;
  }

  @Override
  public GetMarkerViewBuilderUseCase get() {
    // All four providers are resolved on every call, in field order, so a failure in an earlier
    // provider stops construction before later providers are asked.
    return provideGetMarkerViewBuilderUseCaseImplCurrent$map_pois_prodRelease(factoryProvider.get(), indoorMarkerViewBuilderProvider.get(), tramStopMarkerViewBuilderProvider.get(), busStopMarkerViewBuilderProvider.get());
  }

  /**
   * Stores the four providers without resolving them, which lets the graph create this factory
   * before any dependency is needed.
   */
  public static MapPoisModule_Companion_ProvideGetMarkerViewBuilderUseCaseImplCurrent$map_pois_prodReleaseFactory create(
      Provider<GetMarkerViewBuilderUseCase.Factory> factoryProvider,
      Provider<IndoorPublicTransportMarkerViewBuilderProvider> indoorMarkerViewBuilderProvider,
      Provider<TramStopMarkerViewBuilderProvider> tramStopMarkerViewBuilderProvider,
      Provider<BusStopMarkerViewBuilderProvider> busStopMarkerViewBuilderProvider) {
    return new MapPoisModule_Companion_ProvideGetMarkerViewBuilderUseCaseImplCurrent$map_pois_prodReleaseFactory(factoryProvider, indoorMarkerViewBuilderProvider, tramStopMarkerViewBuilderProvider, busStopMarkerViewBuilderProvider);
  }

  public static GetMarkerViewBuilderUseCase provideGetMarkerViewBuilderUseCaseImplCurrent$map_pois_prodRelease(
      GetMarkerViewBuilderUseCase.Factory factory,
      IndoorPublicTransportMarkerViewBuilderProvider indoorMarkerViewBuilderProvider,
      TramStopMarkerViewBuilderProvider tramStopMarkerViewBuilderProvider,
      BusStopMarkerViewBuilderProvider busStopMarkerViewBuilderProvider) {
    // MapPoisModule.Companion builds the use case from the factory and the three builder
    // providers. checkNotNullFromProvides then throws a NullPointerException if that result is
    // null, so a null use case cannot be injected.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideGetMarkerViewBuilderUseCaseImplCurrent$map_pois_prodRelease(factory, indoorMarkerViewBuilderProvider, tramStopMarkerViewBuilderProvider, busStopMarkerViewBuilderProvider));
  }
}
