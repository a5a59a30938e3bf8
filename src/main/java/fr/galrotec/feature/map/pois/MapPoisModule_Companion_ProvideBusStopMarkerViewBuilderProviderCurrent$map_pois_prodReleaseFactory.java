/*
 * Supplies the BusStopMarkerViewBuilderProvider bound under the TransitPoisCurrent qualifier. The
 * constructor keeps providers for a BusStopMarkerViewBuilderProvider.Factory and a
 * PublicTransportDrawableRepository. Each get() resolves both and passes them to the static
 * method, which delegates the construction to MapPoisModule.Companion. A null result from that
 * method is rejected, so this binding yields only non-null values.
 */
package fr.galrotec.feature.map.pois;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository;
import fr.galrotec.feature.map.pois.viewmodel.provider.BusStopMarkerViewBuilderProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideBusStopMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory implements Factory<BusStopMarkerViewBuilderProvider> {
  /**
   * Supplies the factory that MapPoisModule.Companion uses to assemble the bus stop builder
   * provider.
   */
  private final Provider<BusStopMarkerViewBuilderProvider.Factory> factoryProvider;

  private final Provider<PublicTransportDrawableRepository> repositoryProvider;

  public MapPoisModule_Companion_ProvideBusStopMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory(
      Provider<BusStopMarkerViewBuilderProvider.Factory> factoryProvider,
      Provider<PublicTransportDrawableRepository> repositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BusStopMarkerViewBuilderProvider get() {
    // Both providers are resolved on every call, so each get() produces whatever the module method
    // builds from freshly obtained dependencies.
    return provideBusStopMarkerViewBuilderProviderCurrent$map_pois_prodRelease(factoryProvider.get(), repositoryProvider.get());
  }

  public static MapPoisModule_Companion_ProvideBusStopMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory create(
      Provider<BusStopMarkerViewBuilderProvider.Factory> factoryProvider,
      Provider<PublicTransportDrawableRepository> repositoryProvider) {
    return new MapPoisModule_Companion_ProvideBusStopMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory(factoryProvider, repositoryProvider);
  }

  public static BusStopMarkerViewBuilderProvider provideBusStopMarkerViewBuilderProviderCurrent$map_pois_prodRelease(
      BusStopMarkerViewBuilderProvider.Factory factory,
      PublicTransportDrawableRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // instead of letting null reach the injection site.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideBusStopMarkerViewBuilderProviderCurrent$map_pois_prodRelease(factory, repository));
  }
}
