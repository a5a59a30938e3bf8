package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the class name used as the lazy class key of the view model key set entry.
 */
@DaggerGenerated
@IdentifierNameString
public final class TrafficHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the class's full name exactly; a moved or renamed class needs this updated.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.traffic.viewmodel.TrafficHomeViewModel";

  @KeepFieldType
  static TrafficHomeViewModel viewModelClass;
}
