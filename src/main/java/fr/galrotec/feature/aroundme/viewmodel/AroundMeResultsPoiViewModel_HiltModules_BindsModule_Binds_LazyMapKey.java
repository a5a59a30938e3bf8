/*
 * Holds the view model's class name as the BindsModule map key string. Its annotations let code
 * shrinking rewrite the name and keep the class.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AroundMeResultsPoiViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AroundMeResultsPoiViewModel viewModelClass;

  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeResultsPoiViewModel";
}
