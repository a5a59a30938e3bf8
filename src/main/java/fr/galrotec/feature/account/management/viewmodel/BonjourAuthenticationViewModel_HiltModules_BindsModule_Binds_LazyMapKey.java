package fr.galrotec.feature.account.management.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class BonjourAuthenticationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay the exact qualified class name. The lazy class key is matched by this string.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.account.management.viewmodel.BonjourAuthenticationViewModel";

  // Keeps the view model's type referenced so the shrinker does not strip it.
  @KeepFieldType
  static BonjourAuthenticationViewModel viewModelKeyHolder;
}
