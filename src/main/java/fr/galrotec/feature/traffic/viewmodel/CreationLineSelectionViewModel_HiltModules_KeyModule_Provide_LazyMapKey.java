package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the class name used as the lazy class key of the view model key set entry.
 */
@DaggerGenerated
@IdentifierNameString
public final class CreationLineSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the class's full name; if the class moves or is renamed, this string has to follow.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.traffic.viewmodel.CreationLineSelectionViewModel";

  @KeepFieldType
  static CreationLineSelectionViewModel viewModelClass;
}
