/*
 * Holds TransitBookmarkViewModel's fully qualified name as the string key for the BindsModule map
 * entry; it matches the KeyModule key string.
 */
package fr.galrotec.feature.transit.bookmarks.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * LazyClassKey name for {@link fr.galrotec.feature.transit.bookmarks.viewmodel.TransitBookmarkViewModel}.
 */
@DaggerGenerated
@IdentifierNameString
public final class TransitBookmarkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fr.galrotec.feature.transit.bookmarks.viewmodel.TransitBookmarkViewModel";

  /**
   * Keeps the view model type referenced next to the name.
   */
  @KeepFieldType
  static TransitBookmarkViewModel keptViewModel;
}
