package fr.galrotec.library.bookmark.data;

import org.jetbrains.annotations.NotNull;

/**
 * LOG_TAG is public, so other classes in the bookmark data layer can share the same logcat prefix.
 */
public final class BookmarkDataModuleKt {
  /** Log tag of the bookmark data layer. */
  @NotNull
  public static final String LOG_TAG = "[BookmarkData]";
}
