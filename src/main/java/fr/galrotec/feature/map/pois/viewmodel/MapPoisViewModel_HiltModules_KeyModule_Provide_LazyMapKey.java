/*
 * Stores the class name used as the string key for the KeyModule key-set entry. It must match
 * MapPoisViewModel's fully qualified name and the BindsModule key.
 */
package fr.galrotec.feature.map.pois.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class MapPoisViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings({
      "unused",
      "FieldCanBeLocal"
  })
  public static String lazyClassKeyName = "fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel";

  // Keeps the view model's type referenced for the shrinker.
  @KeepFieldType
  static MapPoisViewModel mapPoisViewModel;
}
