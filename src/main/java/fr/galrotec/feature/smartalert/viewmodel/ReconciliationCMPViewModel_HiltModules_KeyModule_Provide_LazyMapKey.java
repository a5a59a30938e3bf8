/*
 * Holds the fully qualified class name that serves as KeyModule's lazy map key, plus a typed field
 * so shrinkers keep ReconciliationCMPViewModel.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ReconciliationCMPViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ReconciliationCMPViewModel viewModelReference;

  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.ReconciliationCMPViewModel";
}
