/*
 * Holds RouteViewModel's fully qualified name as the string form of the key-set map key. The typed
 * field keeps the class through shrinking.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class RouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RouteViewModel viewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.itineraries.viewmodel.RouteViewModel";
}
