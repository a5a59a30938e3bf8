/*
 * Supplies IsEventLayerActiveUseCase to the graph by resolving IsEventLayerActiveUseCaseImpl and
 * passing it to MapModule.provideIsEventLayerActiveUsecase; create() must be used to build the
 * factory because the constructor is private.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.IsEventLayerActiveUseCase;
import fr.galrotec.library.map.usecases.IsEventLayerActiveUseCaseImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideIsEventLayerActiveUsecaseFactory implements Factory<IsEventLayerActiveUseCase> {
  /**
   * The only field; it is read on every get(), so the factory carries no per-call state and can be
   * reused.
   */
  private final Provider<IsEventLayerActiveUseCaseImpl> isEventLayerActiveUseCaseImplProvider;

  private MapModule_ProvideIsEventLayerActiveUsecaseFactory(
      Provider<IsEventLayerActiveUseCaseImpl> isEventLayerActiveUseCaseImplProvider) {
    this.isEventLayerActiveUseCaseImplProvider = isEventLayerActiveUseCaseImplProvider;
  }

  @Override
  public IsEventLayerActiveUseCase get() {
    // Delegates to the static method so both paths share one null check.
    return provideIsEventLayerActiveUsecase(isEventLayerActiveUseCaseImplProvider.get());
  }

  public static MapModule_ProvideIsEventLayerActiveUsecaseFactory create(
      Provider<IsEventLayerActiveUseCaseImpl> isEventLayerActiveUseCaseImplProvider) {
    return new MapModule_ProvideIsEventLayerActiveUsecaseFactory(isEventLayerActiveUseCaseImplProvider);
  }

  public static IsEventLayerActiveUseCase provideIsEventLayerActiveUsecase(
      IsEventLayerActiveUseCaseImpl isEventLayerActiveUseCaseImpl) {
    // The module method runs on MapModule.INSTANCE; a null return becomes a NullPointerException
    // from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideIsEventLayerActiveUsecase(isEventLayerActiveUseCaseImpl));
  }
}
