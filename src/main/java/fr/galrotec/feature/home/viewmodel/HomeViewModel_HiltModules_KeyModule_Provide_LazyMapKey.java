/*
 * Holds the same string key as its BindsModule counterpart, here for the KeyModule key-set entry.
 * Both must name HomeViewModel for the two map entries to match.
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
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Never assigned here; only its declared HomeViewModel type matters.
  @KeepFieldType
  static HomeViewModel homeViewModelRef;

  public static String lazyClassKeyName = "fr.galrotec.feature.home.viewmodel.HomeViewModel";
}
