package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

// Map key holding the view model's class name; the typed field keeps the class from being stripped.
@DaggerGenerated
@IdentifierNameString
public final class NlpManagementContractViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  @SuppressWarnings("unused")
  static NlpManagementContractViewModel viewModelType;

  /**
   * This must equal the view model's fully qualified name exactly. Renaming or moving the class
   * means this string must change with it.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementContractViewModel";
}
