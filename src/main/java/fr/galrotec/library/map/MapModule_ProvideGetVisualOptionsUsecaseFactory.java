/*
 * Binds GetVisualOptionsUseCase to GetVisualOptionsUseCaseImpl: get() resolves the implementation
 * from its provider and passes it through MapModule.provideGetVisualOptionsUsecase, whose result
 * is checked for null before being returned.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.GetVisualOptionsUseCase;
import fr.galrotec.library.map.usecases.GetVisualOptionsUseCaseImpl;

/**
 * No scope or qualifier is recorded, so the binding is unqualified and each request to this
 * factory runs the module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideGetVisualOptionsUsecaseFactory implements Factory<GetVisualOptionsUseCase> {
  private final Provider<GetVisualOptionsUseCaseImpl> getVisualOptionsUseCaseImplProvider;

  private MapModule_ProvideGetVisualOptionsUsecaseFactory(
      Provider<GetVisualOptionsUseCaseImpl> getVisualOptionsUseCaseImplProvider) {
    this.getVisualOptionsUseCaseImplProvider = getVisualOptionsUseCaseImplProvider;
  }

  @Override
  public GetVisualOptionsUseCase get() {
    return provideGetVisualOptionsUsecase(getVisualOptionsUseCaseImplProvider.get());
  }

  public static MapModule_ProvideGetVisualOptionsUsecaseFactory create(
      Provider<GetVisualOptionsUseCaseImpl> getVisualOptionsUseCaseImplProvider) {
    return new MapModule_ProvideGetVisualOptionsUsecaseFactory(getVisualOptionsUseCaseImplProvider);
  }

  /**
   * Static path for callers that already hold an implementation; it applies the same null check as
   * get() because get() delegates here.
   */
  public static GetVisualOptionsUseCase provideGetVisualOptionsUsecase(
      GetVisualOptionsUseCaseImpl getVisualOptionsUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideGetVisualOptionsUsecase(getVisualOptionsUseCaseImpl));
  }
}
