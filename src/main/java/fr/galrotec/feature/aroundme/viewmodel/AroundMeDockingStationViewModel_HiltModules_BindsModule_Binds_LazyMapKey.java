/*
 * Ties the lazy class key of BindsModule.binds to a class-name string. The typed field keeps
 * AroundMeDockingStationViewModel referenced, so the string and the class stay linked.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AroundMeDockingStationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AroundMeDockingStationViewModel viewModelType;

  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeDockingStationViewModel";
}
