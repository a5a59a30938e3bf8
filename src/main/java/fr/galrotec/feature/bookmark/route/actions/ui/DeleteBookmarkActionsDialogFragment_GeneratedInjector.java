/*
 * Declares the entry point through which the fragment component injects members into
 * DeleteBookmarkActionsDialogFragment. Hilt_DeleteBookmarkActionsDialogFragment casts its
 * component to this type and calls the single method from inject.
 */
package fr.galrotec.feature.bookmark.route.actions.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DeleteBookmarkActionsDialogFragment.class
)
public interface DeleteBookmarkActionsDialogFragment_GeneratedInjector {
  void injectDeleteBookmarkActionsDialogFragment(
      DeleteBookmarkActionsDialogFragment deleteBookmarkActionsDialogFragment);
}
