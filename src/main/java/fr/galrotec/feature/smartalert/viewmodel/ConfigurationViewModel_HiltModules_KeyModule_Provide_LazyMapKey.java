/*
 * Holds ConfigurationViewModel's class name as the string map key for KeyModule's key-set entry,
 * plus a field whose type keeps that class referenced.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ConfigurationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.ConfigurationViewModel";

  @KeepFieldType
  static ConfigurationViewModel viewModelClass;
}
