/*
 * Carries the same class name key and kept field for KeyModule's provide binding as the
 * BindsModule counterpart does. This lets both map entries for SchedulesFavoritesViewModel resolve
 * to one class name.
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
public final class SchedulesFavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SchedulesFavoritesViewModel keepType;

  public static String lazyClassKeyName = "fr.galrotec.feature.scheduleslegacy.favorite.viewmodel.SchedulesFavoritesViewModel";
}
