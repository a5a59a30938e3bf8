/*
 * Names, as a string, the lazy class key for AroundMeBusStationViewModel's BindsModule map entry,
 * so the entry can be keyed without loading the class.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class AroundMeBusStationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AroundMeBusStationViewModel keyClass;

  public static String lazyClassKeyName = "fr.galrotec.feature.aroundme.viewmodel.AroundMeBusStationViewModel";
}
