/*
 * Provides the RemoveEventLayer use case from RemoveEventLayerImpl by way of
 * MapModule.provideRemoveEventLayerUsecase, with create() as the only way to build the factory
 * since its constructor is private.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.RemoveEventLayer;
import fr.galrotec.library.map.usecases.RemoveEventLayerImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideRemoveEventLayerUsecaseFactory implements Factory<RemoveEventLayer> {
  /**
   * The sole dependency, read at each get().
   */
  private final Provider<RemoveEventLayerImpl> removeEventLayerImplProvider;

  private MapModule_ProvideRemoveEventLayerUsecaseFactory(
      Provider<RemoveEventLayerImpl> removeEventLayerImplProvider) {
    this.removeEventLayerImplProvider = removeEventLayerImplProvider;
  }

  @Override
  public RemoveEventLayer get() {
    // Resolves the implementation and delegates to the static method on every call, keeping no
    // instance between calls.
    return provideRemoveEventLayerUsecase(removeEventLayerImplProvider.get());
  }

  public static MapModule_ProvideRemoveEventLayerUsecaseFactory create(
      Provider<RemoveEventLayerImpl> removeEventLayerImplProvider) {
    return new MapModule_ProvideRemoveEventLayerUsecaseFactory(removeEventLayerImplProvider);
  }

  public static RemoveEventLayer provideRemoveEventLayerUsecase(
      RemoveEventLayerImpl removeEventLayerImpl) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideRemoveEventLayerUsecase(removeEventLayerImpl));
  }
}
