/*
 * Supplies the stop-area-access use case under the legacy transit qualifier by taking a use-case
 * implementation factory and a repository from their providers and passing both to the module's
 * companion provider method. Each get() asks both providers again and keeps nothing between calls,
 * so whether any instance is shared depends on those providers.
 */
package fr.galrotec.library.poi.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.StopAreaAccessPoisRepository;
import fr.galrotec.domain.poi.usecases.GetStopAreaAccessPoisUseCase;
import fr.galrotec.library.poi.data.usecase.GetStopAreaAccessPoisUseCaseImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisLegacy")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class PoiDataModule_Companion_ProvideGetStopAreaAccessPoisUseCaseLegacy$poi_data_releaseFactory implements Factory<GetStopAreaAccessPoisUseCase> {
  // Read only inside get(), never in the constructor, so the dependency is not resolved until a
  // use case is requested.
  private final Provider<GetStopAreaAccessPoisUseCaseImpl.Factory> implFactoryProvider;

  private final Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepositoryProvider;

  public PoiDataModule_Companion_ProvideGetStopAreaAccessPoisUseCaseLegacy$poi_data_releaseFactory(
      Provider<GetStopAreaAccessPoisUseCaseImpl.Factory> implFactoryProvider,
      Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepositoryProvider) {
    this.implFactoryProvider = implFactoryProvider;
    this.stopAreaAccessPoisRepositoryProvider = stopAreaAccessPoisRepositoryProvider;
  }

  // Asks the implementation-factory provider first, then the repository provider, and forwards
  // both to the static method below.
  @Override
  public GetStopAreaAccessPoisUseCase get() {
    return provideGetStopAreaAccessPoisUseCaseLegacy$poi_data_release(implFactoryProvider.get(), stopAreaAccessPoisRepositoryProvider.get());
  }

  public static PoiDataModule_Companion_ProvideGetStopAreaAccessPoisUseCaseLegacy$poi_data_releaseFactory create(
      Provider<GetStopAreaAccessPoisUseCaseImpl.Factory> implFactoryProvider,
      Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepositoryProvider) {
    return new PoiDataModule_Companion_ProvideGetStopAreaAccessPoisUseCaseLegacy$poi_data_releaseFactory(implFactoryProvider, stopAreaAccessPoisRepositoryProvider);
  }

  // Usable without a factory instance. The non-null check turns a null from the module method into
  // a NullPointerException instead of letting null into the graph.
  public static GetStopAreaAccessPoisUseCase provideGetStopAreaAccessPoisUseCaseLegacy$poi_data_release(
      GetStopAreaAccessPoisUseCaseImpl.Factory implFactory,
      StopAreaAccessPoisRepository stopAreaAccessPoisRepository) {
    return Preconditions.checkNotNullFromProvides(PoiDataModule.Companion.provideGetStopAreaAccessPoisUseCaseLegacy$poi_data_release(implFactory, stopAreaAccessPoisRepository));
  }
}
