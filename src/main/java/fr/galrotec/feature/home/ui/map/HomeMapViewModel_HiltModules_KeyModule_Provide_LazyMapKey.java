/*
 * Holds HomeMapViewModel's fully qualified name, used as the lazy class key for the KeyModule
 * key-set entry. It must match the BindsModule key so that both entries refer to the same class.
 */
package fr.galrotec.feature.home.ui.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HomeMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.home.ui.map.HomeMapViewModel";

  @KeepFieldType
  static HomeMapViewModel viewModelType;
}
