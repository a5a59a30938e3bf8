/*
 * Holds the lazy class key for BindsModule's map entry: the view model's class name as a string,
 * with the typed field kept so the string and the class stay linked when the code is shrunk or
 * renamed.
 */
package fr.galrotec.feature.plans.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class PlansLineSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static PlansLineSearchViewModel plansLineSearchViewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.plans.viewmodel.PlansLineSearchViewModel";
}
