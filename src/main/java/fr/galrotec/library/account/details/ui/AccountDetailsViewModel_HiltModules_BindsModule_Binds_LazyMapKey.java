/*
 * Holds the class name used as the lazy map key for the BindsModule binding of
 * AccountDetailsViewModel, so the key can be resolved without loading the class.
 */
package fr.galrotec.library.account.details.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@DaggerGenerated
@IdentifierNameString
public final class AccountDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AccountDetailsViewModel viewModelType;

  // This must equal the view model's fully qualified name. A rename that leaves this string
  // unchanged would break the lookup.
  public static String lazyClassKeyName = "fr.galrotec.library.account.details.ui.AccountDetailsViewModel";
}
