/*
 * Carries the permissions ViewModel's key-set lazy key name, matching the one used for the binding
 * map.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SmartAlertPermissionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SmartAlertPermissionsViewModel viewModelType;

  /**
   * Must equal the class's full name so both Hilt maps agree; shrinkers keep it in step with
   * renames.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.SmartAlertPermissionsViewModel";
}
