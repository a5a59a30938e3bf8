/*
 * Holds the class name string that acts as BindsModule's lazy map key, so the entry can be matched
 * by name.
 */
package fr.galrotec.feature.referential.actions.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ReferentialItemActionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name, or the binding key no longer matches the
   * class.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.referential.actions.viewmodel.ReferentialItemActionsViewModel";

  @KeepFieldType
  static ReferentialItemActionsViewModel viewModelKeyType;
}
