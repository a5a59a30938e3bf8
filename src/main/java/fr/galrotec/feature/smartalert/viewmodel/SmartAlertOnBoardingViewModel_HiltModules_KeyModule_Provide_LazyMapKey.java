/*
 * Supplies the key-set counterpart of the onboarding lazy map key, so both maps name the same
 * class.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SmartAlertOnBoardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SmartAlertOnBoardingViewModel viewModelType;

  /**
   * Must stay identical to the class's full name; code shrinkers update it when the class is
   * renamed.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.SmartAlertOnBoardingViewModel";
}
