/*
 * Holds the class-name string that stands in for the view model's class when KeyModule keys its
 * marker entry lazily.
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
public final class RoadmapTransitDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // The same name as the BindsModule key, so the marker entry and the binding entry refer to the
  // same class.
  public static String lazyClassKeyName = "fr.galrotec.feature.itineraries.viewmodel.RoadmapTransitDetailsViewModel";

  // Never assigned; its declared type keeps the view model class referenced alongside the name
  // string.
  @KeepFieldType
  static RoadmapTransitDetailsViewModel viewModelType;
}
