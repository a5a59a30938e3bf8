/*
 * Supplies the lazy map key for BindsModule's entry as HomeViewModel's fully qualified name, so
 * the key is a string rather than a loaded class.
 */
package fr.galrotec.app.android.homelegacy.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.app.android.homelegacy.main.viewmodel.HomeViewModel";

  @KeepFieldType
  static HomeViewModel homeViewModel;
}
