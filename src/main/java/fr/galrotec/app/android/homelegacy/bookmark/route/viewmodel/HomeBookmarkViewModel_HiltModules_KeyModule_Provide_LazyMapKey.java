/*
 * Holds the same class-name key as the binds-module counterpart, but for the KeyModule key-set
 * entry. keptType references HomeBookmarkViewModel so the named class is retained.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HomeBookmarkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static HomeBookmarkViewModel keptType;

  public static String lazyClassKeyName = "fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel.HomeBookmarkViewModel";
}
