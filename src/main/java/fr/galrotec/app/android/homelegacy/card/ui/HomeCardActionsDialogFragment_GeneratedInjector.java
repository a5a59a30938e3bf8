/*
 * Declares the entry point that Hilt installs in the fragment component. The component implements
 * it, and Hilt_HomeCardActionsDialogFragment casts its component to this type to inject fields
 * into HomeCardActionsDialogFragment.
 */
package fr.galrotec.app.android.homelegacy.card.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = HomeCardActionsDialogFragment.class
)
@GeneratedEntryPoint
public interface HomeCardActionsDialogFragment_GeneratedInjector {
  void injectHomeCardActionsDialogFragment(HomeCardActionsDialogFragment homeCardActionsDialogFragment);
}
