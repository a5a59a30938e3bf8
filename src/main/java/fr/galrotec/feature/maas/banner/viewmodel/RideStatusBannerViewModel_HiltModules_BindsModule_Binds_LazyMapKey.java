/*
 * Holds the class name that the lazy key of BindsModule.binds resolves to. The KeepFieldType field
 * keeps the view model type referenced alongside that name.
 */
package fr.galrotec.feature.maas.banner.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class RideStatusBannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static RideStatusBannerViewModel viewModelClass;

  public static String lazyClassKeyName =
      "fr.galrotec.feature.maas.banner.viewmodel.RideStatusBannerViewModel";
}
