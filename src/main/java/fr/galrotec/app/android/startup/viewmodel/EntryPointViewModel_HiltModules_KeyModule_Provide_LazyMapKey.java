/*
 * Holds the view model's class name, used as the lazy map key for the key-set entry.
 */
package fr.galrotec.app.android.startup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class EntryPointViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.app.android.startup.viewmodel.EntryPointViewModel";

  /**
   * Never assigned, so it stays null; only its declared type matters.
   */
  @KeepFieldType
  static EntryPointViewModel viewModelType;
}
