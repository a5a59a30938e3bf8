/*
 * Keeps the permissions ViewModel's lazy map key as a string, plus a typed field so the class
 * survives shrinking.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SmartAlertPermissionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SmartAlertPermissionsViewModel viewModelType;

  /**
   * Has to match the full class name exactly; shrinkers rewrite it alongside any rename.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.SmartAlertPermissionsViewModel";
}
