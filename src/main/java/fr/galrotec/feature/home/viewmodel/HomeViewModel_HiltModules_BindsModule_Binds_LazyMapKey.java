/*
 * Holds the fully qualified HomeViewModel class name as the lazy class key of the BindsModule map
 * entry, so the key is resolved by name.
 */
package fr.galrotec.feature.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Never assigned here; it exists for its declared HomeViewModel type, which KeepFieldType marks.
  @KeepFieldType
  static HomeViewModel homeViewModelRef;

  public static String lazyClassKeyName = "fr.galrotec.feature.home.viewmodel.HomeViewModel";
}
