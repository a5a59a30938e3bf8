/*
 * Holds the class-name string used as RoadmapViewModel's lazy map key for the KeyModule marker
 * entry.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class RoadmapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Identical to the BindsModule key name, so both entries refer to the same class.
  public static String lazyClassKeyName = "fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel";

  // Never assigned; its declared type keeps the class referenced together with the name.
  @KeepFieldType
  static RoadmapViewModel viewModelType;
}
