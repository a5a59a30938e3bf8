/*
 * Supplies the GetStopAreaAccessPoisUseCase bound under the TransitPoisCurrent qualifier. get
 * resolves a GetStopAreaAccessPoisUseCaseImpl.Factory and a StopAreaAccessPoisRepository, then
 * asks the current method on PoiDataModule's companion object to build the use case. The result is
 * checked for null, and no instance is kept between calls.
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

/**
 * The TransitPoisCurrent qualifier also sets which StopAreaAccessPoisRepository arrives through
 * the repository provider, since that repository type is bound under both the Current and Legacy
 * qualifiers.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
public final class PoiDataModule_Companion_ProvideGetStopAreaAccessPoisUseCaseCurrent$poi_data_releaseFactory implements Factory<GetStopAreaAccessPoisUseCase> {
  /**
   * Holds a provider of the nested Factory type of GetStopAreaAccessPoisUseCaseImpl, which the
   * module method takes as input.
   */
  private final Provider<GetStopAreaAccessPoisUseCaseImpl.Factory> implFactoryProvider;

  private final Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepositoryProvider;

  public PoiDataModule_Companion_ProvideGetStopAreaAccessPoisUseCaseCurrent$poi_data_releaseFactory(
      Provider<GetStopAreaAccessPoisUseCaseImpl.Factory> implFactoryProvider,
      Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepositoryProvider) {
    this.implFactoryProvider = implFactoryProvider;
    this.stopAreaAccessPoisRepositoryProvider = stopAreaAccessPoisRepositoryProvider;
  }

  @Override
  public GetStopAreaAccessPoisUseCase get() {
    // The implementation factory is fetched first and the repository second; the module method
    // only runs if both lookups succeed.
    return provideGetStopAreaAccessPoisUseCaseCurrent$poi_data_release(implFactoryProvider.get(), stopAreaAccessPoisRepositoryProvider.get());
  }

  public static PoiDataModule_Companion_ProvideGetStopAreaAccessPoisUseCaseCurrent$poi_data_releaseFactory create(
      Provider<GetStopAreaAccessPoisUseCaseImpl.Factory> implFactoryProvider,
      Provider<StopAreaAccessPoisRepository> stopAreaAccessPoisRepositoryProvider) {
    return new PoiDataModule_Companion_ProvideGetStopAreaAccessPoisUseCaseCurrent$poi_data_releaseFactory(implFactoryProvider, stopAreaAccessPoisRepositoryProvider);
  }

  public static GetStopAreaAccessPoisUseCase provideGetStopAreaAccessPoisUseCaseCurrent$poi_data_release(
      GetStopAreaAccessPoisUseCaseImpl.Factory implFactory,
      StopAreaAccessPoisRepository stopAreaAccessPoisRepository) {
    // A null from the module method raises NullPointerException here rather than being handed to
    // consumers.
    return Preconditions.checkNotNullFromProvides(PoiDataModule.Companion.provideGetStopAreaAccessPoisUseCaseCurrent$poi_data_release(implFactory, stopAreaAccessPoisRepository));
  }
}
