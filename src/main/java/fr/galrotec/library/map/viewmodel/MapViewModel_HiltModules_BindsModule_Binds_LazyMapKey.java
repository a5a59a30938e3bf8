/*
 * Holds the class name string used as the lazy map key for the BindsModule entry, with a typed
 * field that keeps MapViewModel referenced.
 */
package fr.galrotec.library.map.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class MapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MapViewModel MapViewModel;

  public static String lazyClassKeyName = "fr.galrotec.library.map.viewmodel.MapViewModel";
}
