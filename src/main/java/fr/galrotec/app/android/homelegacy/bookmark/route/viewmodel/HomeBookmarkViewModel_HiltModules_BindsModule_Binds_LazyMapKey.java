/*
 * Holds the fully qualified name of HomeBookmarkViewModel as the string form of the binds-module
 * class key. keptType references that type so the class the string names is retained.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HomeBookmarkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static HomeBookmarkViewModel keptType;

  public static String lazyClassKeyName = "fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel.HomeBookmarkViewModel";
}
