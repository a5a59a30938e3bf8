/*
 * Holds HomeBannerViewModel's fully qualified name as the lazy class key for BindsModule's map
 * entry; the typed field keeps the class referenced alongside that name.
 */
package fr.galrotec.feature.home.banner.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HomeBannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.home.banner.viewmodel.HomeBannerViewModel";

  @KeepFieldType
  static HomeBannerViewModel viewModelType;
}
