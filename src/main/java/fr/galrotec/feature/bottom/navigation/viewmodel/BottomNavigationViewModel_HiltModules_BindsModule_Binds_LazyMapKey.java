/*
 * Holds the class name that serves as the lazy map key of the BindsModule entry, and a field of
 * that class marked to keep its type.
 */
package fr.galrotec.feature.bottom.navigation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class BottomNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.bottom.navigation.viewmodel.BottomNavigationViewModel";

  @KeepFieldType
  static BottomNavigationViewModel viewModelHolder;
}
