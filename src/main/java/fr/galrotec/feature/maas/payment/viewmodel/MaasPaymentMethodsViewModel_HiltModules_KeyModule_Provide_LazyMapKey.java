package fr.galrotec.feature.maas.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Lazy class key of the ViewModel key-set entry in the key module.
 */
@DaggerGenerated
@IdentifierNameString
public final class MaasPaymentMethodsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * A field of this type keeps the class after shrinking. The string must match its qualified
   * name.
   */
  @KeepFieldType
  static MaasPaymentMethodsViewModel keepType;

  public static String lazyClassKeyName = "fr.galrotec.feature.maas.payment.viewmodel.MaasPaymentMethodsViewModel";
}
