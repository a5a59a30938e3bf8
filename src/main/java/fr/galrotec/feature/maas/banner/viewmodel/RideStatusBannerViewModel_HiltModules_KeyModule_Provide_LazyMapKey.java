/*
 * Holds the class name that the lazy key of KeyModule.provide resolves to, with a KeepFieldType
 * field keeping the view model type referenced.
 */
package fr.galrotec.feature.maas.banner.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class RideStatusBannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RideStatusBannerViewModel viewModelClass;

  public static String lazyClassKeyName =
      "fr.galrotec.feature.maas.banner.viewmodel.RideStatusBannerViewModel";
}
