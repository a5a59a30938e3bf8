package fr.galrotec.feature.maas.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Lazy class key of the ViewModel binding in the binds module.
 */
@DaggerGenerated
@IdentifierNameString
public final class MaasInitPaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This typed field keeps the class through shrinking. The name below must stay its fully
   * qualified name.
   */
  @KeepFieldType
  static MaasInitPaymentViewModel keepType;

  public static String lazyClassKeyName = "fr.galrotec.feature.maas.payment.viewmodel.MaasInitPaymentViewModel";
}
