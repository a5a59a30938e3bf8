/*
 * Declares the fragment-level Hilt entry point that Hilt_BlockedAppDialogFragment.inject casts its
 * component to, so it can hand over the BlockedAppDialogFragment for field injection.
 */
package fr.galrotec.app.android.startup.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BlockedAppDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BlockedAppDialogFragment_GeneratedInjector {
  void injectBlockedAppDialogFragment(BlockedAppDialogFragment blockedAppDialogFragment);
}
