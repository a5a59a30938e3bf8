/*
 * Keeps the fully qualified name of ReconciliationPermissionViewModel as KeyModule's lazy map key,
 * with a typed field marking that class to be kept by shrinkers.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ReconciliationPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ReconciliationPermissionViewModel viewModelReference;

  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.ReconciliationPermissionViewModel";
}
