/*
 * Holds the class name that serves as the lazy map key of the key-set entry, so matching it
 * against the binds entry is a string comparison.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TransitDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.transit.details.viewmodel.TransitDetailsViewModel";

  @KeepFieldType
  static TransitDetailsViewModel keyType;
}
