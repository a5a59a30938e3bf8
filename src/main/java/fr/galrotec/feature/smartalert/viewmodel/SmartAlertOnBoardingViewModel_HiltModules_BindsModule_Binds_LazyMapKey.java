/*
 * Supplies the lazy map key for the onboarding ViewModel's binding, so the ViewModel class need
 * not be loaded just to build the map.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SmartAlertOnBoardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SmartAlertOnBoardingViewModel viewModelType;

  /**
   * Must equal the class's full name; code shrinkers rewrite this string when they rename the
   * class.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.SmartAlertOnBoardingViewModel";
}
