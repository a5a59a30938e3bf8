/*
 * Keeps RatingViewModel's class name as a string for the key module's lazy class key. The typed
 * field keeps the class referenced so the name and the class stay linked.
 */
package fr.galrotec.feature.rating.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class RatingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.rating.viewmodel.RatingViewModel";

  @KeepFieldType
  static RatingViewModel viewModelType;
}
