/*
 * Holds the full class name that the lazy key of the key-set entry stands for, beside a field
 * typed as that class.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AlertsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.traffic.viewmodel.AlertsListViewModel";

  @KeepFieldType
  static AlertsListViewModel viewModelClass;
}
