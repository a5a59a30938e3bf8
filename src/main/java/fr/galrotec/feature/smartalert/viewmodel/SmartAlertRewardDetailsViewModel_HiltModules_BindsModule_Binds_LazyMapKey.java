/*
 * Stores the reward-details ViewModel's binding map key as a class-name string, so the class loads
 * only on demand.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SmartAlertRewardDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SmartAlertRewardDetailsViewModel viewModelType;

  /**
   * Must match the full class name; shrinkers rewrite this string together with the class when
   * renaming.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.SmartAlertRewardDetailsViewModel";
}
