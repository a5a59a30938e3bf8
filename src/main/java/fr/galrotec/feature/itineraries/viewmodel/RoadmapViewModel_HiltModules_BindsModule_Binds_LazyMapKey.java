/*
 * Holds the class-name string used as RoadmapViewModel's lazy map key for the BindsModule entry.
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
public final class RoadmapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Matching by this name lets the entry be resolved without loading the class up front.
  public static String lazyClassKeyName = "fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel";

  // Never assigned; its declared type keeps the class referenced together with the name.
  @KeepFieldType
  static RoadmapViewModel viewModelType;
}
