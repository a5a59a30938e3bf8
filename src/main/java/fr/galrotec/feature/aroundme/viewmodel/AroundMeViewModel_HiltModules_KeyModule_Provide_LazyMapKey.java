/*
 * Same kind of key record as the binds module's, here for KeyModule's entry: the never-assigned
 * typed field keeps the class, and the string follows any renaming of it.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AroundMeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeViewModel";

  @KeepFieldType
  static AroundMeViewModel aroundMeViewModel;
}
