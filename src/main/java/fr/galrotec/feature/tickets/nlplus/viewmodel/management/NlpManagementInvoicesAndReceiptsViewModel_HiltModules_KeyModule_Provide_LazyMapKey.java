package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

// Map key holding the view model's class name; the typed field keeps the class from being stripped.
@DaggerGenerated
@IdentifierNameString
public final class NlpManagementInvoicesAndReceiptsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  @SuppressWarnings("unused")
  static NlpManagementInvoicesAndReceiptsViewModel viewModelType;

  /**
   * Has to equal the view model's fully qualified name. If the class is renamed or moved, this
   * string must follow.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementInvoicesAndReceiptsViewModel";
}
