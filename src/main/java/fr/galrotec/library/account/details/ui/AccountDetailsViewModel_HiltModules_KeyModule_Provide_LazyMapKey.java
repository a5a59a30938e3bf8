/*
 * Holds the class name used as the lazy map key for KeyModule's entry, so AccountDetailsViewModel
 * can be matched in the key set by name.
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
public final class AccountDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AccountDetailsViewModel viewModelType;

  // This must stay equal to the view model's fully qualified name and to the BindsModule key
  // string, or the two registrations will not pair up.
  public static String lazyClassKeyName = "fr.galrotec.library.account.details.ui.AccountDetailsViewModel";
}
