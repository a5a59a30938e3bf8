package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SmartAlertStoresViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the ViewModel type so that the class named by the key is not shrunk away.
   */
  @KeepFieldType
  static SmartAlertStoresViewModel viewModelClass;

  public static String lazyClassKeyName = "fr.galrotec.feature.smartalert.viewmodel.SmartAlertStoresViewModel";
}
