/*
 * Exposes the GetHasEventBeenApplied use case to Dagger: create() takes a provider of
 * GetHasEventBeenAppliedImpl, get() resolves it and calls provideGetHasEventBeenAppliedUsecase,
 * which runs the MapModule method and checks its result for null.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.GetHasEventBeenApplied;
import fr.galrotec.library.map.usecases.GetHasEventBeenAppliedImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideGetHasEventBeenAppliedUsecaseFactory implements Factory<GetHasEventBeenApplied> {
  /**
   * Holds a provider rather than an instance, so the implementation is looked up lazily at each
   * get() rather than when the factory is created.
   */
  private final Provider<GetHasEventBeenAppliedImpl> getHasEventBeenAppliedImplProvider;

  private MapModule_ProvideGetHasEventBeenAppliedUsecaseFactory(
      Provider<GetHasEventBeenAppliedImpl> getHasEventBeenAppliedImplProvider) {
    this.getHasEventBeenAppliedImplProvider = getHasEventBeenAppliedImplProvider;
  }

  @Override
  public GetHasEventBeenApplied get() {
    return provideGetHasEventBeenAppliedUsecase(getHasEventBeenAppliedImplProvider.get());
  }

  public static MapModule_ProvideGetHasEventBeenAppliedUsecaseFactory create(
      Provider<GetHasEventBeenAppliedImpl> getHasEventBeenAppliedImplProvider) {
    return new MapModule_ProvideGetHasEventBeenAppliedUsecaseFactory(getHasEventBeenAppliedImplProvider);
  }

  public static GetHasEventBeenApplied provideGetHasEventBeenAppliedUsecase(
      GetHasEventBeenAppliedImpl getHasEventBeenAppliedImpl) {
    // A null from the module method raises a NullPointerException here instead of passing a null
    // use case on to consumers.
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideGetHasEventBeenAppliedUsecase(getHasEventBeenAppliedImpl));
  }
}
