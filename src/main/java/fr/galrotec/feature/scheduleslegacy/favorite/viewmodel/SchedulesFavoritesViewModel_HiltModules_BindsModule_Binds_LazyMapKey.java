/*
 * Holds the class name string used as the lazy map key for BindsModule's binding. The typed field
 * is annotated KeepFieldType so the view model class is kept alongside that name when code is
 * shrunk.
 */
package fr.galrotec.feature.scheduleslegacy.favorite.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulesFavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SchedulesFavoritesViewModel keepType;

  public static String lazyClassKeyName = "fr.galrotec.feature.scheduleslegacy.favorite.viewmodel.SchedulesFavoritesViewModel";
}
