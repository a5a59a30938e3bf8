/*
 * Supplies a StopAreaAccessPoisUseCaseImpl under the fr.galrotec.domain.poi.TransitPoisLegacy
 * qualifier, mirroring the TransitPoisCurrent factory but calling the Legacy module method. get
 * resolves a factory and a GetStopAreaAccessPoisUseCase from their providers. The static method
 * then passes them to MapPoisModule.Companion and fails if the result is null. No scope is
 * recorded, so each request goes through the module again.
 */
package fr.galrotec.feature.map.pois;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.usecases.GetStopAreaAccessPoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.usecase.StopAreaAccessPoisUseCaseImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisLegacy")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideStopAreaAccessPoisUseCaseImplLegacy$map_pois_prodReleaseFactory implements Factory<StopAreaAccessPoisUseCaseImpl> {
  /**
   * Stored as given. It is read only in get, once per call.
   */
  private final Provider<StopAreaAccessPoisUseCaseImpl.Factory> factoryProvider;

  private final Provider<GetStopAreaAccessPoisUseCase> stopAreaAccessPoisUseCaseProvider;

  public MapPoisModule_Companion_ProvideStopAreaAccessPoisUseCaseImplLegacy$map_pois_prodReleaseFactory(
      Provider<StopAreaAccessPoisUseCaseImpl.Factory> factoryProvider,
      Provider<GetStopAreaAccessPoisUseCase> stopAreaAccessPoisUseCaseProvider) {
    this.factoryProvider = factoryProvider;
    this.stopAreaAccessPoisUseCaseProvider = stopAreaAccessPoisUseCaseProvider;
  }

  @Override
  public StopAreaAccessPoisUseCaseImpl get() {
    // Argument order fixes the lookup order: factory first, then the domain use case.
    return provideStopAreaAccessPoisUseCaseImplLegacy$map_pois_prodRelease(factoryProvider.get(), stopAreaAccessPoisUseCaseProvider.get());
  }

  public static MapPoisModule_Companion_ProvideStopAreaAccessPoisUseCaseImplLegacy$map_pois_prodReleaseFactory create(
      Provider<StopAreaAccessPoisUseCaseImpl.Factory> factoryProvider,
      Provider<GetStopAreaAccessPoisUseCase> stopAreaAccessPoisUseCaseProvider) {
    // Wraps both providers without resolving them, so creating this factory has no effect on the
    // dependencies.
    return new MapPoisModule_Companion_ProvideStopAreaAccessPoisUseCaseImplLegacy$map_pois_prodReleaseFactory(factoryProvider, stopAreaAccessPoisUseCaseProvider);
  }

  public static StopAreaAccessPoisUseCaseImpl provideStopAreaAccessPoisUseCaseImplLegacy$map_pois_prodRelease(
      StopAreaAccessPoisUseCaseImpl.Factory factory,
      GetStopAreaAccessPoisUseCase stopAreaAccessPoisUseCase) {
    // A null from the Legacy module method stops here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideStopAreaAccessPoisUseCaseImplLegacy$map_pois_prodRelease(factory, stopAreaAccessPoisUseCase));
  }
}
