/*
 * Holds HomeMapViewModel's fully qualified name, used as the lazy class key for the BindsModule
 * map entry. The string must match the class name exactly, and the typed field keeps that class
 * referenced.
 */
package fr.galrotec.feature.home.ui.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HomeMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.home.ui.map.HomeMapViewModel";

  @KeepFieldType
  static HomeMapViewModel viewModelType;
}
