/*
 * Supplies the IndoorPublicTransportMarkerViewBuilderProvider bound under the
 * fr.galrotec.domain.poi.TransitPoisLegacy qualifier. It takes the same two inputs as the
 * TransitPoisCurrent factory for this type but calls the Legacy module method instead. get takes a
 * builder factory and a PublicTransportDrawableRepository from the stored providers and passes
 * them to the static method, which calls MapPoisModule.Companion and checks that the result is not
 * null. No scope is declared, so each request makes a fresh call into the module.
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
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisLegacy")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideIndoorPublicTransportMarkerViewBuilderProviderLegacy$map_pois_prodReleaseFactory implements Factory<IndoorPublicTransportMarkerViewBuilderProvider> {
  /**
   * Kept unchanged for the life of this factory and queried once per get call.
   */
  private final Provider<IndoorPublicTransportMarkerViewBuilderProvider.Factory> factoryProvider;

  private final Provider<PublicTransportDrawableRepository> repositoryProvider;

  public MapPoisModule_Companion_ProvideIndoorPublicTransportMarkerViewBuilderProviderLegacy$map_pois_prodReleaseFactory(
      Provider<IndoorPublicTransportMarkerViewBuilderProvider.Factory> factoryProvider,
      Provider<PublicTransportDrawableRepository> repositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public IndoorPublicTransportMarkerViewBuilderProvider get() {
    // Each call asks both providers again, factory first. If a provider yields new objects on each
    // call, this binding also gets new inputs every time.
    return provideIndoorPublicTransportMarkerViewBuilderProviderLegacy$map_pois_prodRelease(factoryProvider.get(), repositoryProvider.get());
  }

  /**
   * Entry point for wiring code. It only wraps the two providers and fetches nothing from them, so
   * building the factory does not touch the dependencies.
   */
  public static MapPoisModule_Companion_ProvideIndoorPublicTransportMarkerViewBuilderProviderLegacy$map_pois_prodReleaseFactory create(
      Provider<IndoorPublicTransportMarkerViewBuilderProvider.Factory> factoryProvider,
      Provider<PublicTransportDrawableRepository> repositoryProvider) {
    return new MapPoisModule_Companion_ProvideIndoorPublicTransportMarkerViewBuilderProviderLegacy$map_pois_prodReleaseFactory(factoryProvider, repositoryProvider);
  }

  public static IndoorPublicTransportMarkerViewBuilderProvider provideIndoorPublicTransportMarkerViewBuilderProviderLegacy$map_pois_prodRelease(
      IndoorPublicTransportMarkerViewBuilderProvider.Factory factory,
      PublicTransportDrawableRepository repository) {
    // A null from the Legacy module method ends here as a NullPointerException and never reaches
    // the code that injected the binding.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideIndoorPublicTransportMarkerViewBuilderProviderLegacy$map_pois_prodRelease(factory, repository));
  }
}
