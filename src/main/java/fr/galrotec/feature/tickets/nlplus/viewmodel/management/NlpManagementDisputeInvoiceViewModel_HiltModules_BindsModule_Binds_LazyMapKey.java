package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

// Map key holding the view model's class name; the typed field keeps the class from being stripped.
@DaggerGenerated
@IdentifierNameString
public final class NlpManagementDisputeInvoiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  @SuppressWarnings("unused")
  static NlpManagementDisputeInvoiceViewModel viewModelType;

  /**
   * Must match the view model's fully qualified class name. Moving or renaming the class requires
   * updating this string too.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementDisputeInvoiceViewModel";
}
