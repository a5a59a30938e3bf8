/*
 * Holds the class name string used as KeyModule's lazy map key, matching the key used by
 * BindsModule.
 */
package fr.galrotec.feature.referential.actions.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ReferentialItemActionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name and the string in the BindsModule key class.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.referential.actions.viewmodel.ReferentialItemActionsViewModel";

  @KeepFieldType
  static ReferentialItemActionsViewModel viewModelKeyType;
}
