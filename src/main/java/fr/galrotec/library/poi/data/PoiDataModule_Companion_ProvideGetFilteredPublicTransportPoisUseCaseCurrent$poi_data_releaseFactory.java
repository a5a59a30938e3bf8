/*
 * Supplies the GetFilteredPublicTransportPoisUseCase bound under the TransitPoisCurrent qualifier.
 * get resolves a GetFilteredPublicTransportPoisUseCaseImpl.Factory and a
 * PublicTransportPoisRepository and passes both to the current method on PoiDataModule's companion
 * object, which builds the use case. The result must not be null, and nothing is cached between
 * calls.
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
 * The qualifier keeps this binding apart from the TransitPoisLegacy binding of the same interface,
 * and both take the same two dependency types.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
public final class PoiDataModule_Companion_ProvideGetFilteredPublicTransportPoisUseCaseCurrent$poi_data_releaseFactory implements Factory<GetFilteredPublicTransportPoisUseCase> {
  /**
   * Holds a provider of the nested Factory type of GetFilteredPublicTransportPoisUseCaseImpl, not
   * of the use case itself; the module method receives that factory as an argument.
   */
  private final Provider<GetFilteredPublicTransportPoisUseCaseImpl.Factory> implFactoryProvider;

  private final Provider<PublicTransportPoisRepository> publicTransportPoisRepositoryProvider;

  public PoiDataModule_Companion_ProvideGetFilteredPublicTransportPoisUseCaseCurrent$poi_data_releaseFactory(
      Provider<GetFilteredPublicTransportPoisUseCaseImpl.Factory> implFactoryProvider,
      Provider<PublicTransportPoisRepository> publicTransportPoisRepositoryProvider) {
    this.implFactoryProvider = implFactoryProvider;
    this.publicTransportPoisRepositoryProvider = publicTransportPoisRepositoryProvider;
  }

  @Override
  public GetFilteredPublicTransportPoisUseCase get() {
    // The implementation factory is resolved before the repository; if either provider throws, the
    // module method is not called.
    return provideGetFilteredPublicTransportPoisUseCaseCurrent$poi_data_release(implFactoryProvider.get(), publicTransportPoisRepositoryProvider.get());
  }

  public static PoiDataModule_Companion_ProvideGetFilteredPublicTransportPoisUseCaseCurrent$poi_data_releaseFactory create(
      Provider<GetFilteredPublicTransportPoisUseCaseImpl.Factory> implFactoryProvider,
      Provider<PublicTransportPoisRepository> publicTransportPoisRepositoryProvider) {
    return new PoiDataModule_Companion_ProvideGetFilteredPublicTransportPoisUseCaseCurrent$poi_data_releaseFactory(implFactoryProvider, publicTransportPoisRepositoryProvider);
  }

  public static GetFilteredPublicTransportPoisUseCase provideGetFilteredPublicTransportPoisUseCaseCurrent$poi_data_release(
      GetFilteredPublicTransportPoisUseCaseImpl.Factory implFactory,
      PublicTransportPoisRepository publicTransportPoisRepository) {
    // The module method decides how the implementation factory and repository are combined. This
    // wrapper only forwards both values and throws NullPointerException if the method returns
    // null.
    return Preconditions.checkNotNullFromProvides(PoiDataModule.Companion.provideGetFilteredPublicTransportPoisUseCaseCurrent$poi_data_release(implFactory, publicTransportPoisRepository));
  }
}
