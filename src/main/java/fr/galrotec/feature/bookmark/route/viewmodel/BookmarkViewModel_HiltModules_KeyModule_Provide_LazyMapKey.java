/*
 * Holds the class name that keys KeyModule's map entry for BookmarkViewModel, with a kept field of
 * that type so the named class survives code shrinking.
 */
package fr.galrotec.feature.bookmark.route.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class BookmarkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static BookmarkViewModel bookmarkViewModelKeep;

  public static String lazyClassKeyName = "fr.galrotec.feature.bookmark.route.viewmodel.BookmarkViewModel";
}
