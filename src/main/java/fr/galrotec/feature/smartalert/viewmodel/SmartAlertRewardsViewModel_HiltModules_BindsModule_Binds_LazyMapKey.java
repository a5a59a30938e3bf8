/*
 * Provides the rewards ViewModel's binding map key as a class-name string, avoiding an early class
 * load.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SmartAlertRewardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SmartAlertRewardsViewModel viewModelType;

  /**
   * Must equal the full class name; shrinkers keep this string in step with renames.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.SmartAlertRewardsViewModel";
}
