/*
 * Holds the class-name string behind the lazy class key of BindsModule.binds. The typed field
 * keeps AroundMeHomeViewModel referenced together with that name.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AroundMeHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AroundMeHomeViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel";
}
