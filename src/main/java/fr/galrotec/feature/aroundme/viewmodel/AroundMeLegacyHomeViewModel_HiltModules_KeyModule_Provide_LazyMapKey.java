/*
 * Holds the class-name string used by the lazy class key of KeyModule.provide. The typed field
 * keeps AroundMeLegacyHomeViewModel referenced with it.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AroundMeLegacyHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AroundMeLegacyHomeViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeLegacyHomeViewModel";
}
