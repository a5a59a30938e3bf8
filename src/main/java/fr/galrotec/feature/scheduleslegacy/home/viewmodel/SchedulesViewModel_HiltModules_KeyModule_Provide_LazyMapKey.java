/*
 * Names SchedulesViewModel as the lazy map key of the KeyModule entry; this string must equal the
 * BindsModule key for both entries to match, and the typed field keeps the class referenced.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SchedulesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.scheduleslegacy.home.viewmodel.SchedulesViewModel";

  @KeepFieldType
  static SchedulesViewModel viewModelType;
}
