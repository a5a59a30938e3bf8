/*
 * Keeps the string key that the lazy class key of BindsModule.binds uses for this view model.
 */
package fr.galrotec.feature.scheduleslegacy.station.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SchedulesStationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SchedulesStationViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.scheduleslegacy.station.viewmodel.SchedulesStationViewModel";
}
