/*
 * Hilt entry point in the fragment component; Hilt_ReferentialItemActionsDialogFragment.inject
 * casts its component to this type to inject the dialog.
 */
package fr.galrotec.feature.referential.actions.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ReferentialItemActionsDialogFragment.class
)
@GeneratedEntryPoint
public abstract interface ReferentialItemActionsDialogFragment_GeneratedInjector {
  /**
   * Called at most once per fragment instance because the base class guards it with its injected
   * flag.
   */
  void injectReferentialItemActionsDialogFragment(
      ReferentialItemActionsDialogFragment referentialItemActionsDialogFragment);
}
