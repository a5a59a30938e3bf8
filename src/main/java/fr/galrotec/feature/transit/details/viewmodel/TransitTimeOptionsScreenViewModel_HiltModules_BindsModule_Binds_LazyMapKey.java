/*
 * Stores the fully qualified class name that stands in for the binds method's map key, so a lookup
 * by name needs no class loading until the view model is made.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TransitTimeOptionsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.transit.details.viewmodel.TransitTimeOptionsScreenViewModel";

  @KeepFieldType
  static TransitTimeOptionsScreenViewModel keyType;
}
