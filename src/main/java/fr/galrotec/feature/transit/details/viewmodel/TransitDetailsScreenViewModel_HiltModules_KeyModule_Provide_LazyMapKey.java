/*
 * Class-name key for the key-set entry, matching the string held for the ViewModel map binding.
 * The annotation lets a shrinker rewrite it on a rename, and the typed field keeps that class.
 */
package fr.galrotec.feature.transit.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TransitDetailsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.transit.details.viewmodel.TransitDetailsScreenViewModel";

  @KeepFieldType
  static TransitDetailsScreenViewModel viewModelType;
}
