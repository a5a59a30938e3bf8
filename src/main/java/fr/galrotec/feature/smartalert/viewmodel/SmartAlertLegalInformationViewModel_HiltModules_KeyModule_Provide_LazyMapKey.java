/*
 * Keeps the fully qualified name of SmartAlertLegalInformationViewModel as KeyModule's lazy map
 * key, with a typed field that shrinkers are told to keep.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SmartAlertLegalInformationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SmartAlertLegalInformationViewModel viewModelReference;

  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.SmartAlertLegalInformationViewModel";
}
