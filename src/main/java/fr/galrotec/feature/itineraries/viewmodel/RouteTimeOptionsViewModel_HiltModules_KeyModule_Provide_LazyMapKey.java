/*
 * Holds the fully qualified name of RouteTimeOptionsViewModel as the string form of the key-set
 * map key. The typed field keeps the class referenced so shrinking keeps that type.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class RouteTimeOptionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RouteTimeOptionsViewModel viewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.itineraries.viewmodel.RouteTimeOptionsViewModel";
}
