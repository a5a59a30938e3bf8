/*
 * Holds the reward-details key-set lazy key name, which must match the binding map's key for the
 * same class.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SmartAlertRewardDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SmartAlertRewardDetailsViewModel viewModelType;

  /**
   * Must be the exact full class name; shrinkers rename it alongside the class so the keys stay
   * aligned.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.SmartAlertRewardDetailsViewModel";
}
