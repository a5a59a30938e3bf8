/*
 * Binds MarkEventAsApplied to MarkEventAsAppliedImpl: the implementation comes from an injected
 * provider and MapModule.provideMarkEventAsAppliedUsecase turns it into the interface-typed result
 * returned by get().
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.MarkEventAsApplied;
import fr.galrotec.library.map.usecases.MarkEventAsAppliedImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideMarkEventAsAppliedUsecaseFactory implements Factory<MarkEventAsApplied> {
  /**
   * Kept as a provider so the implementation is resolved lazily.
   */
  private final Provider<MarkEventAsAppliedImpl> markEventAsAppliedImplProvider;

  private MapModule_ProvideMarkEventAsAppliedUsecaseFactory(
      Provider<MarkEventAsAppliedImpl> markEventAsAppliedImplProvider) {
    this.markEventAsAppliedImplProvider = markEventAsAppliedImplProvider;
  }

  @Override
  public MarkEventAsApplied get() {
    // The implementation provider is called first on each request, so any failure building the
    // implementation surfaces before the module method runs.
    return provideMarkEventAsAppliedUsecase(markEventAsAppliedImplProvider.get());
  }

  public static MapModule_ProvideMarkEventAsAppliedUsecaseFactory create(
      Provider<MarkEventAsAppliedImpl> markEventAsAppliedImplProvider) {
    return new MapModule_ProvideMarkEventAsAppliedUsecaseFactory(markEventAsAppliedImplProvider);
  }

  /**
   * Direct static route for an existing implementation; rejects a null module result with
   * NullPointerException.
   */
  public static MarkEventAsApplied provideMarkEventAsAppliedUsecase(
      MarkEventAsAppliedImpl markEventAsAppliedImpl) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideMarkEventAsAppliedUsecase(markEventAsAppliedImpl));
  }
}
