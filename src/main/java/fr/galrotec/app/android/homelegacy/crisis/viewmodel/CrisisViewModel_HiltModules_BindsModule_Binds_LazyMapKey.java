/*
 * Holds the binds module's lazy map key as a class-name string. The typed field keeps
 * CrisisViewModel under code shrinking and lets the string follow renames.
 */
package fr.galrotec.app.android.homelegacy.crisis.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class CrisisViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static CrisisViewModel crisisViewModel;

  public static String lazyClassKeyName = "fr.galrotec.app.android.homelegacy.crisis.viewmodel.CrisisViewModel";
}
