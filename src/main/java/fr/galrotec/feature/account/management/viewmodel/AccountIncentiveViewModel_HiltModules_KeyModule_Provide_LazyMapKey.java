package fr.galrotec.feature.account.management.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AccountIncentiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must stay the exact qualified class name, because the lazy class key is matched by this
   * string.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.account.management.viewmodel.AccountIncentiveViewModel";

  // Keeps the view model's type referenced so the shrinker does not strip it.
  @KeepFieldType
  static AccountIncentiveViewModel viewModelKeyHolder;
}
