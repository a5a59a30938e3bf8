/*
 * Holds the class-key data for the key-module set entry of SchedulesActivityViewModel: its fully
 * qualified class name as a string, and a static field whose declared type refers to that class.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("KotlinInternal")
  @KeepFieldType
  static SchedulesActivityViewModel viewModelType;

  // The same name as in the binds-module key holder, so both entries point to one class.
  public static String lazyClassKeyName = "fr.galrotec.feature.scheduleslegacy.home.viewmodel.SchedulesActivityViewModel";
}
