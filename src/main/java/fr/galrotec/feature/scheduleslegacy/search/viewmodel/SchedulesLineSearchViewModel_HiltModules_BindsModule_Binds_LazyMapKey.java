/*
 * Holds the class name used as the lazy map key for the BindsModule binding.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SchedulesLineSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SchedulesLineSearchViewModel viewModelType;

  /**
   * Must equal the view model's fully qualified name. The typed field above keeps that class
   * referenced, so a shrinker that renames the class can rewrite this string to match.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.scheduleslegacy.search.viewmodel.SchedulesLineSearchViewModel";
}
