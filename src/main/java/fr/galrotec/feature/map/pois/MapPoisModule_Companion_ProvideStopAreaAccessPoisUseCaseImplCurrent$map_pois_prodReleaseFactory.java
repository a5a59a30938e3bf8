/*
 * Supplies a StopAreaAccessPoisUseCaseImpl under the fr.galrotec.domain.poi.TransitPoisCurrent
 * qualifier. It builds it from a factory for that type and the domain
 * GetStopAreaAccessPoisUseCase. get fetches both from their providers, and the static method hands
 * them to MapPoisModule.Companion and rejects a null result. Its result type is one of the four
 * dependencies the MapPoisUseCase factories in this package take. The binding is unscoped, so
 * every request rebuilds it.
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
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideStopAreaAccessPoisUseCaseImplCurrent$map_pois_prodReleaseFactory implements Factory<StopAreaAccessPoisUseCaseImpl> {
  private final Provider<StopAreaAccessPoisUseCaseImpl.Factory> factoryProvider;

  /**
   * Holds the domain-level GetStopAreaAccessPoisUseCase, which is passed on to the module
   * unchanged.
   */
  private final Provider<GetStopAreaAccessPoisUseCase> stopAreaAccessPoisUseCaseProvider;

  public MapPoisModule_Companion_ProvideStopAreaAccessPoisUseCaseImplCurrent$map_pois_prodReleaseFactory(
      Provider<StopAreaAccessPoisUseCaseImpl.Factory> factoryProvider,
      Provider<GetStopAreaAccessPoisUseCase> stopAreaAccessPoisUseCaseProvider) {
    this.factoryProvider = factoryProvider;
    this.stopAreaAccessPoisUseCaseProvider = stopAreaAccessPoisUseCaseProvider;
  }

  @Override
  public StopAreaAccessPoisUseCaseImpl get() {
    // The factory is fetched before the domain use case. If either lookup throws, the module
    // method is skipped.
    return provideStopAreaAccessPoisUseCaseImplCurrent$map_pois_prodRelease(factoryProvider.get(), stopAreaAccessPoisUseCaseProvider.get());
  }

  public static MapPoisModule_Companion_ProvideStopAreaAccessPoisUseCaseImplCurrent$map_pois_prodReleaseFactory create(
      Provider<StopAreaAccessPoisUseCaseImpl.Factory> factoryProvider,
      Provider<GetStopAreaAccessPoisUseCase> stopAreaAccessPoisUseCaseProvider) {
    return new MapPoisModule_Companion_ProvideStopAreaAccessPoisUseCaseImplCurrent$map_pois_prodReleaseFactory(factoryProvider, stopAreaAccessPoisUseCaseProvider);
  }

  public static StopAreaAccessPoisUseCaseImpl provideStopAreaAccessPoisUseCaseImplCurrent$map_pois_prodRelease(
      StopAreaAccessPoisUseCaseImpl.Factory factory,
      GetStopAreaAccessPoisUseCase stopAreaAccessPoisUseCase) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so get
    // never returns null.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideStopAreaAccessPoisUseCaseImplCurrent$map_pois_prodRelease(factory, stopAreaAccessPoisUseCase));
  }
}
