/*
 * Supplies SetVisualOptionsThemeUseCase by resolving SetVisualOptionsThemeUseCaseImpl from its
 * provider and passing it to MapModule.provideSetVisualOptionsThemeUsecase; the result is
 * null-checked before it reaches consumers.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.SetVisualOptionsThemeUseCase;
import fr.galrotec.library.map.usecases.SetVisualOptionsThemeUseCaseImpl;

/**
 * No scope is recorded, so each request goes through the module method again unless the
 * implementation provider itself shares instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideSetVisualOptionsThemeUsecaseFactory implements Factory<SetVisualOptionsThemeUseCase> {
  private final Provider<SetVisualOptionsThemeUseCaseImpl> setVisualOptionsThemeUseCaseImplProvider;

  private MapModule_ProvideSetVisualOptionsThemeUsecaseFactory(
      Provider<SetVisualOptionsThemeUseCaseImpl> setVisualOptionsThemeUseCaseImplProvider) {
    this.setVisualOptionsThemeUseCaseImplProvider = setVisualOptionsThemeUseCaseImplProvider;
  }

  @Override
  public SetVisualOptionsThemeUseCase get() {
    // The implementation is fetched first and then handed to the static method, which holds the
    // null check.
    return provideSetVisualOptionsThemeUsecase(setVisualOptionsThemeUseCaseImplProvider.get());
  }

  public static MapModule_ProvideSetVisualOptionsThemeUsecaseFactory create(
      Provider<SetVisualOptionsThemeUseCaseImpl> setVisualOptionsThemeUseCaseImplProvider) {
    return new MapModule_ProvideSetVisualOptionsThemeUsecaseFactory(setVisualOptionsThemeUseCaseImplProvider);
  }

  /**
   * Callable without a provider when an implementation already exists; a null module result raises
   * NullPointerException.
   */
  public static SetVisualOptionsThemeUseCase provideSetVisualOptionsThemeUsecase(
      SetVisualOptionsThemeUseCaseImpl setVisualOptionsThemeUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideSetVisualOptionsThemeUsecase(setVisualOptionsThemeUseCaseImpl));
  }
}
