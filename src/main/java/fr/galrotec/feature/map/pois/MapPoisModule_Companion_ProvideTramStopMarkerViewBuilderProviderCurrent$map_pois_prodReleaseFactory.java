/*
 * Supplies the TramStopMarkerViewBuilderProvider bound under the TransitPoisCurrent qualifier. The
 * constructor and create only store the two dependency providers. Each get() then resolves a
 * Factory and a PublicTransportDrawableRepository and passes both through the static helper to the
 * current-variant method on MapPoisModule.Companion. Nothing is cached here, so every get()
 * resolves both dependencies again and calls the module method again.
 */
package fr.galrotec.feature.map.pois;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository;
import fr.galrotec.feature.map.pois.viewmodel.provider.TramStopMarkerViewBuilderProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideTramStopMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory implements Factory<TramStopMarkerViewBuilderProvider> {
  /**
   * Read only inside get(), so constructing this factory never creates a Factory or a repository.
   */
  private final Provider<TramStopMarkerViewBuilderProvider.Factory> factoryProvider;

  private final Provider<PublicTransportDrawableRepository> repositoryProvider;

  public MapPoisModule_Companion_ProvideTramStopMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory(
      Provider<TramStopMarkerViewBuilderProvider.Factory> factoryProvider,
      Provider<PublicTransportDrawableRepository> repositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TramStopMarkerViewBuilderProvider get() {
    // Both providers are resolved on this call, in argument order: factory first, then repository.
    return provideTramStopMarkerViewBuilderProviderCurrent$map_pois_prodRelease(factoryProvider.get(), repositoryProvider.get());
  }

  public static MapPoisModule_Companion_ProvideTramStopMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory create(
      Provider<TramStopMarkerViewBuilderProvider.Factory> factoryProvider,
      Provider<PublicTransportDrawableRepository> repositoryProvider) {
    return new MapPoisModule_Companion_ProvideTramStopMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory(factoryProvider, repositoryProvider);
  }

  public static TramStopMarkerViewBuilderProvider provideTramStopMarkerViewBuilderProviderCurrent$map_pois_prodRelease(
      TramStopMarkerViewBuilderProvider.Factory factory,
      PublicTransportDrawableRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() never hands null to a caller.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideTramStopMarkerViewBuilderProviderCurrent$map_pois_prodRelease(factory, repository));
  }
}
