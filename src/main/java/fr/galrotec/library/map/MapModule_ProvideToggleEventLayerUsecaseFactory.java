/*
 * Supplies the ToggleEventLayer use case to Dagger by resolving a ToggleEventLayerImpl and passing
 * it to the module's provide method. The static provide method can also be called directly,
 * without a factory instance.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.ToggleEventLayer;
import fr.galrotec.library.map.usecases.ToggleEventLayerImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideToggleEventLayerUsecaseFactory implements Factory<ToggleEventLayer> {
  private final Provider<ToggleEventLayerImpl> implProvider;

  private MapModule_ProvideToggleEventLayerUsecaseFactory(
      Provider<ToggleEventLayerImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ToggleEventLayer get() {
    // Nothing is cached: each call asks implProvider for an implementation and runs the module
    // method again.
    return provideToggleEventLayerUsecase(implProvider.get());
  }

  public static MapModule_ProvideToggleEventLayerUsecaseFactory create(
      Provider<ToggleEventLayerImpl> implProvider) {
    return new MapModule_ProvideToggleEventLayerUsecaseFactory(implProvider);
  }

  public static ToggleEventLayer provideToggleEventLayerUsecase(ToggleEventLayerImpl impl) {
    // checkNotNullFromProvides throws if the module method returns null, so a null use case never
    // reaches a consumer.
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideToggleEventLayerUsecase(impl));
  }
}
