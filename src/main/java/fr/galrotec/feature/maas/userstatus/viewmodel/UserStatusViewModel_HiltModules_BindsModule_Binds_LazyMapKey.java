/*
 * Stores the class name used as the string key for the BindsModule map entry. It must stay equal
 * to UserStatusViewModel's fully qualified name, or the lookup by name stops finding it.
 */
package fr.galrotec.feature.maas.userstatus.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class UserStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings({
      "unused",
      "FieldCanBeLocal"
  })
  public static String lazyClassKeyName = "fr.galrotec.feature.maas.userstatus.viewmodel.UserStatusViewModel";

  // Keeps the view model's type referenced for the shrinker.
  @KeepFieldType
  static UserStatusViewModel userStatusViewModel;
}
