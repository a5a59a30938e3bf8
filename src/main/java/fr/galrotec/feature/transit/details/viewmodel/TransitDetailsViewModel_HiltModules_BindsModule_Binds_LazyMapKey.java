/*
 * Holds the fully qualified class name that serves as the lazy map key of the binds method, so a
 * lookup works on a string without loading the class.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TransitDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.transit.details.viewmodel.TransitDetailsViewModel";

  @KeepFieldType
  static TransitDetailsViewModel keyType;
}
