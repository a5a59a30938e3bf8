/*
 * Binds SetVisualOptionsUseCase to SetVisualOptionsUseCaseImpl: create() wraps the implementation
 * provider, get() resolves it, and provideSetVisualOptionsUsecase calls
 * MapModule.provideSetVisualOptionsUsecase and rejects a null result.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.SetVisualOptionsUseCase;
import fr.galrotec.library.map.usecases.SetVisualOptionsUseCaseImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideSetVisualOptionsUsecaseFactory implements Factory<SetVisualOptionsUseCase> {
  /**
   * Stored as a provider so the implementation is resolved only when get() runs, not when the
   * factory is built.
   */
  private final Provider<SetVisualOptionsUseCaseImpl> setVisualOptionsUseCaseImplProvider;

  private MapModule_ProvideSetVisualOptionsUsecaseFactory(
      Provider<SetVisualOptionsUseCaseImpl> setVisualOptionsUseCaseImplProvider) {
    this.setVisualOptionsUseCaseImplProvider = setVisualOptionsUseCaseImplProvider;
  }

  @Override
  public SetVisualOptionsUseCase get() {
    // Each call repeats both the resolution and the module call; this class caches nothing.
    return provideSetVisualOptionsUsecase(setVisualOptionsUseCaseImplProvider.get());
  }

  public static MapModule_ProvideSetVisualOptionsUsecaseFactory create(
      Provider<SetVisualOptionsUseCaseImpl> setVisualOptionsUseCaseImplProvider) {
    return new MapModule_ProvideSetVisualOptionsUsecaseFactory(setVisualOptionsUseCaseImplProvider);
  }

  /**
   * Shared by get() and direct callers; throws NullPointerException if the module method returns
   * null.
   */
  public static SetVisualOptionsUseCase provideSetVisualOptionsUsecase(
      SetVisualOptionsUseCaseImpl setVisualOptionsUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideSetVisualOptionsUsecase(setVisualOptionsUseCaseImpl));
  }
}
