/*
 * Holds the class-name string used by the lazy class key of BindsModule.binds. The typed field
 * keeps AroundMeLegacyHomeViewModel referenced next to that string.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AroundMeLegacyHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AroundMeLegacyHomeViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeLegacyHomeViewModel";
}
