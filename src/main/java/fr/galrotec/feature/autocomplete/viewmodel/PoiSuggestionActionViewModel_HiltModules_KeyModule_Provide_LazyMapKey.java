/*
 * Holds, as a string, the class name that keys the key-set entry, so the class need not be loaded
 * to build the set; the annotated field keeps that type referenced.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PoiSuggestionActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.autocomplete.viewmodel.PoiSuggestionActionViewModel";

  @KeepFieldType
  static PoiSuggestionActionViewModel keptType;
}
