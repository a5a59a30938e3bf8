/*
 * Links the lazy class key of KeyModule.provide to the view model's class-name string. The typed
 * field keeps AroundMeDockingStationViewModel referenced alongside that string.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AroundMeDockingStationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AroundMeDockingStationViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeDockingStationViewModel";
}
