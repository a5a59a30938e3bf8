/*
 * Declares the entry point, installed in FragmentComponent, that the fragment's base class casts
 * its component to in order to inject HomeCardActionsDialogFragment.
 */
package fr.galrotec.app.android.home.card.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeCardActionsDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HomeCardActionsDialogFragment_GeneratedInjector {
  /**
   * Performs member injection on the given fragment and is reached only through the guarded
   * inject() call.
   */
  void injectHomeCardActionsDialogFragment(
      HomeCardActionsDialogFragment homeCardActionsDialogFragment);
}
