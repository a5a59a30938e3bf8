/*
 * Declares the entry point that Hilt's fragment component implements so an
 * AddBookmarkActionDialogFragment can receive its dependencies.
 */
package fr.galrotec.feature.bookmark.route.actions.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddBookmarkActionDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AddBookmarkActionDialogFragment_GeneratedInjector {
  /**
   * Called from inject in Hilt_AddBookmarkActionDialogFragment, and only the first time inject
   * runs for a given fragment instance.
   */
  void injectAddBookmarkActionDialogFragment(
      AddBookmarkActionDialogFragment addBookmarkActionDialogFragment);
}
