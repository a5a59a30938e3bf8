/*
 * Holds the view model's fully qualified class name as the string key for KeyModule's lazy key-set
 * entry; the typed static field ties that string to the real class.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class RouteSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RouteSearchViewModel keepFieldType;

  public static String lazyClassKeyName = "fr.galrotec.feature.itineraries.viewmodel.RouteSearchViewModel";
}
