/*
 * Supplies the GetCurrentEvent use case by resolving a GetCurrentEventImpl and routing it through
 * MapModule.provideGetCurrentEventUsecase, so consumers depend on the interface rather than the
 * implementation class.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.GetCurrentEvent;
import fr.galrotec.library.map.usecases.GetCurrentEventImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideGetCurrentEventUsecaseFactory implements Factory<GetCurrentEvent> {
  private final Provider<GetCurrentEventImpl> getCurrentEventImplProvider;

  private MapModule_ProvideGetCurrentEventUsecaseFactory(
      Provider<GetCurrentEventImpl> getCurrentEventImplProvider) {
    this.getCurrentEventImplProvider = getCurrentEventImplProvider;
  }

  @Override
  public GetCurrentEvent get() {
    // The implementation is requested anew on every call; this factory holds only the provider and
    // keeps no instance of its own.
    return provideGetCurrentEventUsecase(getCurrentEventImplProvider.get());
  }

  public static MapModule_ProvideGetCurrentEventUsecaseFactory create(
      Provider<GetCurrentEventImpl> getCurrentEventImplProvider) {
    return new MapModule_ProvideGetCurrentEventUsecaseFactory(getCurrentEventImplProvider);
  }

  /**
   * Usable without Dagger when an implementation is already at hand; a null from the module method
   * raises a NullPointerException.
   */
  public static GetCurrentEvent provideGetCurrentEventUsecase(
      GetCurrentEventImpl getCurrentEventImpl) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideGetCurrentEventUsecase(getCurrentEventImpl));
  }
}
