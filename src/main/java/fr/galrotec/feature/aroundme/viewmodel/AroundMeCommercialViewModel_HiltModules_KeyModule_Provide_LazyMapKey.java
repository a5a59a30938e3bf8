/*
 * Names, as a string, the lazy class key for AroundMeCommercialViewModel's KeyModule map entry,
 * matching the string used by the BindsModule key.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class AroundMeCommercialViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AroundMeCommercialViewModel keyClass;

  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeCommercialViewModel";
}
