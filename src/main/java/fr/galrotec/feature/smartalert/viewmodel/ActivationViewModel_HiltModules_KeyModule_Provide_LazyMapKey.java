/*
 * Holds the class name string used as the lazy map key for the key-set entry. The typed field
 * keeps the class visible to a shrinker, so the string can follow a rename.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ActivationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.ActivationViewModel";

  @KeepFieldType
  static ActivationViewModel biding;
}
