/*
 * Holds HomeBannerViewModel's fully qualified name as the lazy class key for KeyModule's map
 * entry, matching the name used for BindsModule; the typed field keeps the class referenced.
 */
package fr.galrotec.feature.home.banner.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HomeBannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.home.banner.viewmodel.HomeBannerViewModel";

  @KeepFieldType
  static HomeBannerViewModel viewModelType;
}
