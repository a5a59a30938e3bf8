/*
 * Holds the fully qualified class name used as the lazy class key for the KeyModule entry. It
 * matches the BindsModule key string, so both map entries refer to the same view model.
 */
package fr.galrotec.feature.scheduleslegacy.station.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SchedulesStationTransitsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SchedulesStationTransitsViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.scheduleslegacy.station.viewmodel.SchedulesStationTransitsViewModel";
}
