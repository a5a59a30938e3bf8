/*
 * Gives the key-set entry the same lazy class-name key as the binds module, so the map entry and
 * the key-set entry name the same class.
 */
package fr.galrotec.app.android.homelegacy.crisis.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class CrisisViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static CrisisViewModel crisisViewModel;

  public static String lazyClassKeyName = "fr.galrotec.app.android.homelegacy.crisis.viewmodel.CrisisViewModel";
}
