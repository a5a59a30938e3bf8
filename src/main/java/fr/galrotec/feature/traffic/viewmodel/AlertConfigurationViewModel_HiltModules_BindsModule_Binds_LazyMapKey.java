/*
 * Holds the view model class name used as the lazy map key for the binds module, so the class
 * itself need not be loaded to build the map.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AlertConfigurationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.traffic.viewmodel.AlertConfigurationViewModel";

  /**
   * The typed field keeps the class reachable under code shrinking, so the name above still
   * resolves.
   */
  @KeepFieldType
  static AlertConfigurationViewModel viewModelClass;
}
