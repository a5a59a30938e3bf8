/*
 * Holds SchedulesViewModel's fully qualified name as the lazy map key of the BindsModule entry,
 * and a typed field that keeps that class referenced so the name still resolves.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SchedulesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.scheduleslegacy.home.viewmodel.SchedulesViewModel";

  @KeepFieldType
  static SchedulesViewModel viewModelType;
}
