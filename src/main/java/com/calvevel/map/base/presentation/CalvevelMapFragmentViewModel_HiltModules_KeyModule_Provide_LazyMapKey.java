package com.calvevel.map.base.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * String key for the key-set entry, so the class loads only when requested.
 */
@DaggerGenerated
@IdentifierNameString
public final class CalvevelMapFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal CalvevelMapFragmentViewModel's fully qualified name; update it on any rename.
   */
  public static String lazyClassKeyName = "com.calvevel.map.base.presentation.CalvevelMapFragmentViewModel";

  @KeepFieldType
  static CalvevelMapFragmentViewModel viewModelType;
}
