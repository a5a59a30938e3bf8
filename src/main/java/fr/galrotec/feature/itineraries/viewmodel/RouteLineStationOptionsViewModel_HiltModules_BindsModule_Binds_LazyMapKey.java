/*
 * Holds the class-name string used as RouteLineStationOptionsViewModel's lazy map key for the
 * BindsModule entry.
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
public final class RouteLineStationOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // The entry is matched by this name, so the class need not be loaded to resolve the key.
  public static String lazyClassKeyName = "fr.galrotec.feature.itineraries.viewmodel.RouteLineStationOptionsViewModel";

  // Never assigned; its declared type keeps the view model class referenced alongside the name
  // string.
  @KeepFieldType
  static RouteLineStationOptionsViewModel viewModelType;
}
