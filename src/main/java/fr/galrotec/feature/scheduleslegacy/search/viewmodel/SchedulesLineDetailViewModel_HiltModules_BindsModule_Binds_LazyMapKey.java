/*
 * Stores the fully qualified class name used as the lazy key for the BindsModule entry. The
 * KeepFieldType field keeps SchedulesLineDetailViewModel referenced as a type.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SchedulesLineDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SchedulesLineDetailViewModel viewModelReference;

  public static String lazyClassKeyName = "fr.galrotec.feature.scheduleslegacy.search.viewmodel.SchedulesLineDetailViewModel";
}
