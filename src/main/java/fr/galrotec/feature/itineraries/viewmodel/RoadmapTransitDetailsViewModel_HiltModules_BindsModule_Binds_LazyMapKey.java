/*
 * Holds the fully qualified class-name string that stands in for the view model's class when
 * BindsModule keys its map entry lazily.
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
public final class RoadmapTransitDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // The map key is looked up by this name, which lets the entry be matched without loading the
  // view model class up front.
  public static String lazyClassKeyName = "fr.galrotec.feature.itineraries.viewmodel.RoadmapTransitDetailsViewModel";

  // Never assigned; the declared type keeps a reference to the view model class that stays in step
  // with the name string above.
  @KeepFieldType
  static RoadmapTransitDetailsViewModel viewModelType;
}
