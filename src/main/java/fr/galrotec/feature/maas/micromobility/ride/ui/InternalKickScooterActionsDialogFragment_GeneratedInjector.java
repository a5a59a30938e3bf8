/*
 * Entry-point interface installed in the fragment component, with one method that injects an
 * InternalKickScooterActionsDialogFragment. The Hilt base class reaches it by casting the
 * fragment's component to this type and calling it on first attach.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = InternalKickScooterActionsDialogFragment.class
)
public interface InternalKickScooterActionsDialogFragment_GeneratedInjector {
  void injectInternalKickScooterActionsDialogFragment(
      InternalKickScooterActionsDialogFragment internalKickScooterActionsDialogFragment);
}
