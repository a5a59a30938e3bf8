/*
 * Supplies the ShouldDisplayTooltip interface. It resolves a ShouldDisplayTooltipImpl from the
 * held provider and passes it to MapModule's provide method. Requests for the interface get that
 * method's return value.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.ShouldDisplayTooltip;
import fr.galrotec.library.map.usecases.ShouldDisplayTooltipImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideShouldDisplayToolTipUsecaseFactory implements Factory<ShouldDisplayTooltip> {
  private final Provider<ShouldDisplayTooltipImpl> shouldDisplayTooltipImplProvider;

  public MapModule_ProvideShouldDisplayToolTipUsecaseFactory(
      Provider<ShouldDisplayTooltipImpl> shouldDisplayTooltipImplProvider) {
    this.shouldDisplayTooltipImplProvider = shouldDisplayTooltipImplProvider;
  }

  /**
   * Each call resolves the implementation again through its provider, so the result depends on
   * what that provider returns each time.
   */
  @Override
  public ShouldDisplayTooltip get() {
    return provideShouldDisplayToolTipUsecase(shouldDisplayTooltipImplProvider.get());
  }

  public static MapModule_ProvideShouldDisplayToolTipUsecaseFactory create(
      Provider<ShouldDisplayTooltipImpl> shouldDisplayTooltipImplProvider) {
    return new MapModule_ProvideShouldDisplayToolTipUsecaseFactory(shouldDisplayTooltipImplProvider);
  }

  /**
   * Static, so a ready implementation can go straight to the module. checkNotNullFromProvides
   * throws NullPointerException when the module method returns null, so an empty binding fails
   * here.
   */
  public static ShouldDisplayTooltip provideShouldDisplayToolTipUsecase(
      ShouldDisplayTooltipImpl shouldDisplayTooltipImpl) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideShouldDisplayToolTipUsecase(shouldDisplayTooltipImpl));
  }
}
