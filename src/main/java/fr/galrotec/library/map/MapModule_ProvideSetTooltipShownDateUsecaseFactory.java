/*
 * Supplies the SetTooltipShownDate interface. It obtains a SetTooltipShownDateImpl from its
 * provider and passes it to MapModule's provide method. Anyone asking for the interface receives
 * whatever that module method returns for the implementation.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.map.usecases.SetTooltipShownDate;
import fr.galrotec.library.map.usecases.SetTooltipShownDateImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideSetTooltipShownDateUsecaseFactory implements Factory<SetTooltipShownDate> {
  private final Provider<SetTooltipShownDateImpl> setTooltipShownDateImplProvider;

  public MapModule_ProvideSetTooltipShownDateUsecaseFactory(
      Provider<SetTooltipShownDateImpl> setTooltipShownDateImplProvider) {
    this.setTooltipShownDateImplProvider = setTooltipShownDateImplProvider;
  }

  /**
   * Asks the implementation provider on every call, then hands the result to the module method.
   * This class keeps no instance between calls.
   */
  @Override
  public SetTooltipShownDate get() {
    return provideSetTooltipShownDateUsecase(setTooltipShownDateImplProvider.get());
  }

  public static MapModule_ProvideSetTooltipShownDateUsecaseFactory create(
      Provider<SetTooltipShownDateImpl> setTooltipShownDateImplProvider) {
    return new MapModule_ProvideSetTooltipShownDateUsecaseFactory(setTooltipShownDateImplProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null. A null
   * binding therefore fails at this point instead of reaching whatever receives the use case.
   */
  public static SetTooltipShownDate provideSetTooltipShownDateUsecase(
      SetTooltipShownDateImpl setTooltipShownDateImpl) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideSetTooltipShownDateUsecase(setTooltipShownDateImpl));
  }
}
