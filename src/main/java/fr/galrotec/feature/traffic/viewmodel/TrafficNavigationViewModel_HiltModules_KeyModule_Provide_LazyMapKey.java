/*
 * Holds the fully qualified name of TrafficNavigationViewModel as the string map key for the
 * LazyClassKey binding of its Hilt key module, so lookups need not load the class.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * LazyClassKey name for {@link fr.galrotec.feature.traffic.viewmodel.TrafficNavigationViewModel}.
 */
@DaggerGenerated
@IdentifierNameString
public final class TrafficNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.traffic.viewmodel.TrafficNavigationViewModel";

  /**
   * Keeps the view model's type referenced next to the name string.
   */
  @KeepFieldType
  static TrafficNavigationViewModel keptViewModel;
}
