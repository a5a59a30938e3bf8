/*
 * Keeps AroundMeViewModel's map key valid after shrinking: the typed field holds on to the class,
 * and the name string is rewritten if the class is renamed.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AroundMeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeViewModel";

  @KeepFieldType
  static AroundMeViewModel aroundMeViewModel;
}
