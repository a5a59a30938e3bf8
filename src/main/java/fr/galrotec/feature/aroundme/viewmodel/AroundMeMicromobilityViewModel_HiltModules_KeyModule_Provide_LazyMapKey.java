/*
 * Holds the class-name string behind the lazy class key of KeyModule.provide. The typed field
 * keeps AroundMeMicromobilityViewModel referenced next to it.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AroundMeMicromobilityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AroundMeMicromobilityViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeMicromobilityViewModel";
}
