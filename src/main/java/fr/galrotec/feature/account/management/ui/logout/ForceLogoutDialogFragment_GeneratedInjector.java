/*
 * Hilt entry point installed in the fragment component. Hilt_ForceLogoutDialogFragment uses it to
 * inject a ForceLogoutDialogFragment.
 */
package fr.galrotec.feature.account.management.ui.logout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ForceLogoutDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ForceLogoutDialogFragment_GeneratedInjector {
  void injectForceLogoutDialogFragment(ForceLogoutDialogFragment forceLogoutDialogFragment);
}
