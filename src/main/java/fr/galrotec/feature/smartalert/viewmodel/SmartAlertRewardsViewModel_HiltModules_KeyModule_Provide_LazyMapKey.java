/*
 * Keeps the rewards ViewModel's key-set lazy key name, which must match the binding map key.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SmartAlertRewardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SmartAlertRewardsViewModel viewModelType;

  /**
   * Must match the exact full class name; shrinkers rewrite it whenever the class is renamed.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.SmartAlertRewardsViewModel";
}
