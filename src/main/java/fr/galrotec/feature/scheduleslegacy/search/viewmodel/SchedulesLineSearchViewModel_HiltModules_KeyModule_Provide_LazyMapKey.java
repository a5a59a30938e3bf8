/*
 * Holds the class name used as the lazy map key for the KeyModule binding.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SchedulesLineSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SchedulesLineSearchViewModel viewModelType;

  /**
   * Must equal the view model's fully qualified name. The typed field above keeps that class
   * referenced, so a rename by a shrinker can be reflected here.
   */
  public static String lazyClassKeyName = "fr.galrotec.feature.scheduleslegacy.search.viewmodel.SchedulesLineSearchViewModel";
}
