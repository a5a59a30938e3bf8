package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the view model's class name used as lazy map key; the typed field keeps the class.
 */
@DaggerGenerated
@IdentifierNameString
public final class NlpManagementUsageTrackingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static NlpManagementUsageTrackingViewModel viewModelTypeHolder;

  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementUsageTrackingViewModel";
}
