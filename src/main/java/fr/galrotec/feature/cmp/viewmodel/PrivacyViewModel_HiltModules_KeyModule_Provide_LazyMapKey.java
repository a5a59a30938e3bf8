package fr.galrotec.feature.cmp.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Generated class to be used as a key for map binding.
 */

@IdentifierNameString
@DaggerGenerated
public final class PrivacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the ViewModel class referenced by this key.
   */
  @KeepFieldType
  static PrivacyViewModel viewModelKeyType;

  /**
   * The fully qualified name of the ViewModel class used as the map key.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.cmp.viewmodel.PrivacyViewModel";
}
