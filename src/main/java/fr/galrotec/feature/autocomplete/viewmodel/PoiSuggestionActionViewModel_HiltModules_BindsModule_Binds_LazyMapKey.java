/*
 * Holds, as a string, the class name that keys the ViewModel binding in the map, so the class need
 * not be loaded to build the map; the annotated field keeps that type referenced.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PoiSuggestionActionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.autocomplete.viewmodel.PoiSuggestionActionViewModel";

  @KeepFieldType
  static PoiSuggestionActionViewModel keptType;
}
