/*
 * Binds the FetchEvent interface to a FetchEventImpl: the implementation comes from its own
 * provider and MapModule.provideFetchEventUsecase maps it to the interface type.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.FetchEvent;
import fr.galrotec.library.map.usecases.FetchEventImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideFetchEventUsecaseFactory implements Factory<FetchEvent> {
  private final Provider<FetchEventImpl> fetchEventImplProvider;

  private MapModule_ProvideFetchEventUsecaseFactory(
      Provider<FetchEventImpl> fetchEventImplProvider) {
    this.fetchEventImplProvider = fetchEventImplProvider;
  }

  @Override
  public FetchEvent get() {
    // Each get() asks the implementation provider first, then hands the object to the module
    // method; whether the implementation is shared depends on that provider's scope.
    return provideFetchEventUsecase(fetchEventImplProvider.get());
  }

  public static MapModule_ProvideFetchEventUsecaseFactory create(
      Provider<FetchEventImpl> fetchEventImplProvider) {
    return new MapModule_ProvideFetchEventUsecaseFactory(fetchEventImplProvider);
  }

  public static FetchEvent provideFetchEventUsecase(FetchEventImpl fetchEventImpl) {
    // A null result from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideFetchEventUsecase(fetchEventImpl));
  }
}
