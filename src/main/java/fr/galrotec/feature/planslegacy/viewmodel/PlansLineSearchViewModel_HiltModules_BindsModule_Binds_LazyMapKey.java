/*
 * Holds the BindsModule map key for PlansLineSearchViewModel as a class name string, and the
 * static field marked KeepFieldType keeps that type referenced.
 */
package fr.galrotec.feature.planslegacy.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PlansLineSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.planslegacy.viewmodel.PlansLineSearchViewModel";

  @KeepFieldType
  static PlansLineSearchViewModel plansLineSearchViewModel;
}
