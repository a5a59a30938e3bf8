/*
 * Supplies the IndoorPublicTransportMarkerViewBuilderProvider bound under the
 * fr.galrotec.domain.poi.TransitPoisCurrent qualifier. Dagger builds this class through create or
 * the constructor with two providers, then calls get whenever the binding is requested. get pulls
 * a builder factory and a drawable repository and hands them to the static method, which delegates
 * to MapPoisModule.Companion and rejects a null result. The empty ScopeMetadata marks the binding
 * as unscoped, so every get repeats the whole path and nothing is cached.
 */
package fr.galrotec.feature.map.pois;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository;
import fr.galrotec.feature.map.pois.viewmodel.provider.IndoorPublicTransportMarkerViewBuilderProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideIndoorPublicTransportMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory implements Factory<IndoorPublicTransportMarkerViewBuilderProvider> {
  /**
   * The providers are only stored here and read in get, so their values are resolved at each
   * request rather than when this factory is built.
   */
  private final Provider<IndoorPublicTransportMarkerViewBuilderProvider.Factory> factoryProvider;

  private final Provider<PublicTransportDrawableRepository> repositoryProvider;

  public MapPoisModule_Companion_ProvideIndoorPublicTransportMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory(
      Provider<IndoorPublicTransportMarkerViewBuilderProvider.Factory> factoryProvider,
      Provider<PublicTransportDrawableRepository> repositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IndoorPublicTransportMarkerViewBuilderProvider get() {
    // Arguments are evaluated left to right, so the builder factory is fetched before the
    // repository; if either provider throws, the module method is never called.
    return provideIndoorPublicTransportMarkerViewBuilderProviderCurrent$map_pois_prodRelease(factoryProvider.get(), repositoryProvider.get());
  }

  public static MapPoisModule_Companion_ProvideIndoorPublicTransportMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory create(
      Provider<IndoorPublicTransportMarkerViewBuilderProvider.Factory> factoryProvider,
      Provider<PublicTransportDrawableRepository> repositoryProvider) {
    return new MapPoisModule_Companion_ProvideIndoorPublicTransportMarkerViewBuilderProviderCurrent$map_pois_prodReleaseFactory(factoryProvider, repositoryProvider);
  }

  public static IndoorPublicTransportMarkerViewBuilderProvider provideIndoorPublicTransportMarkerViewBuilderProviderCurrent$map_pois_prodRelease(
      IndoorPublicTransportMarkerViewBuilderProvider.Factory factory,
      PublicTransportDrawableRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands back null.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideIndoorPublicTransportMarkerViewBuilderProviderCurrent$map_pois_prodRelease(factory, repository));
  }
}
