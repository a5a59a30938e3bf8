/*
 * Supplies the lazy map key for KeyModule's key-set entry as HomeViewModel's fully qualified name,
 * matching the string used for BindsModule.
 */
package fr.galrotec.app.android.homelegacy.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.app.android.homelegacy.main.viewmodel.HomeViewModel";

  @KeepFieldType
  static HomeViewModel homeViewModel;
}
