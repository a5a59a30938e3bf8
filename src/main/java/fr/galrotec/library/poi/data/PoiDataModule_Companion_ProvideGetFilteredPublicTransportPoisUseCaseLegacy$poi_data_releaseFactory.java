/*
 * Supplies the GetFilteredPublicTransportPoisUseCase bound under the TransitPoisLegacy qualifier.
 * Its get resolves a GetFilteredPublicTransportPoisUseCaseImpl.Factory and a
 * PublicTransportPoisRepository and passes them to the legacy method on PoiDataModule's companion
 * object. A null result is rejected, and each call runs the module method afresh.
 */
package fr.galrotec.library.poi.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.PublicTransportPoisRepository;
import fr.galrotec.domain.poi.usecases.GetFilteredPublicTransportPoisUseCase;
import fr.galrotec.library.poi.data.usecase.GetFilteredPublicTransportPoisUseCaseImpl;

import javax.inject.Provider;

/**
 * Only this qualifier and the module method it calls set the factory apart from its Current
 * counterpart, so consumers choose between the two by annotation.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisLegacy")
@DaggerGenerated
public final class PoiDataModule_Companion_ProvideGetFilteredPublicTransportPoisUseCaseLegacy$poi_data_releaseFactory implements Factory<GetFilteredPublicTransportPoisUseCase> {
  /**
   * A provider of the implementation's nested Factory type; that factory, not a finished use case,
   * is what the module method is given.
   */
  private final Provider<GetFilteredPublicTransportPoisUseCaseImpl.Factory> implFactoryProvider;

  private final Provider<PublicTransportPoisRepository> publicTransportPoisRepositoryProvider;

  public PoiDataModule_Companion_ProvideGetFilteredPublicTransportPoisUseCaseLegacy$poi_data_releaseFactory(
      Provider<GetFilteredPublicTransportPoisUseCaseImpl.Factory> implFactoryProvider,
      Provider<PublicTransportPoisRepository> publicTransportPoisRepositoryProvider) {
    this.implFactoryProvider = implFactoryProvider;
    this.publicTransportPoisRepositoryProvider = publicTransportPoisRepositoryProvider;
  }

  @Override
  public GetFilteredPublicTransportPoisUseCase get() {
    // Arguments are resolved left to right, implementation factory first and repository second,
    // and a throw from either ends the call before the module method runs.
    return provideGetFilteredPublicTransportPoisUseCaseLegacy$poi_data_release(implFactoryProvider.get(), publicTransportPoisRepositoryProvider.get());
  }

  public static PoiDataModule_Companion_ProvideGetFilteredPublicTransportPoisUseCaseLegacy$poi_data_releaseFactory create(
      Provider<GetFilteredPublicTransportPoisUseCaseImpl.Factory> implFactoryProvider,
      Provider<PublicTransportPoisRepository> publicTransportPoisRepositoryProvider) {
    return new PoiDataModule_Companion_ProvideGetFilteredPublicTransportPoisUseCaseLegacy$poi_data_releaseFactory(implFactoryProvider, publicTransportPoisRepositoryProvider);
  }

  public static GetFilteredPublicTransportPoisUseCase provideGetFilteredPublicTransportPoisUseCaseLegacy$poi_data_release(
      GetFilteredPublicTransportPoisUseCaseImpl.Factory implFactory,
      PublicTransportPoisRepository publicTransportPoisRepository) {
    // Forwards both values unchanged and converts a null return from the module method into a
    // NullPointerException, so consumers of this binding never see null.
    return Preconditions.checkNotNullFromProvides(PoiDataModule.Companion.provideGetFilteredPublicTransportPoisUseCaseLegacy$poi_data_release(implFactory, publicTransportPoisRepository));
  }
}
