/*
 * Holds the fully qualified class name that serves as the lazy key for the binds map entry. The
 * annotated field keeps the view model type referenced alongside that name.
 */
package fr.galrotec.feature.account.menu.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AccountMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AccountMenuViewModel viewModel;

  public static String lazyClassKeyName = "fr.galrotec.feature.account.menu.viewmodel.AccountMenuViewModel";
}
