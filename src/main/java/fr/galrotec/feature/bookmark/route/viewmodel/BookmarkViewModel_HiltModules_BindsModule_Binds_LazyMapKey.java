/*
 * Holds the class name used as the lazy map key for the BindsModule binding. A
 * BookmarkViewModel-typed field is marked to be kept, so the class that name refers to stays
 * available.
 */
package fr.galrotec.feature.bookmark.route.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class BookmarkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static BookmarkViewModel bookmarkViewModelKeep;

  public static String lazyClassKeyName = "fr.galrotec.feature.bookmark.route.viewmodel.BookmarkViewModel";
}
