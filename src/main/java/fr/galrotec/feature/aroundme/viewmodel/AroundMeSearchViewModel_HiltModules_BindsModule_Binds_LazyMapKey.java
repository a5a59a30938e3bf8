/*
 * Stores the view model's class name as the BindsModule map key string. The annotations let code
 * shrinking rewrite it and retain the class.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AroundMeSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AroundMeSearchViewModel viewModelClass;

  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeSearchViewModel";
}
