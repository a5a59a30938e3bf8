package com.calvevel.map.base.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the ViewModel class key as a string so the class loads only when requested.
 */
@DaggerGenerated
@IdentifierNameString
public final class CalvevelMapFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal CalvevelMapFragmentViewModel's fully qualified name; update it on any rename.
   */
  public static String lazyClassKeyName = "com.calvevel.map.base.presentation.CalvevelMapFragmentViewModel";

  @KeepFieldType
  static CalvevelMapFragmentViewModel viewModelType;
}
