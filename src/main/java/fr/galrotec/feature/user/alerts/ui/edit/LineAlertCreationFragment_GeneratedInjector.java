/*
 * Declares the entry point, installed in the fragment component, through which
 * Hilt_LineAlertCreationFragment has that component inject the fields of a
 * LineAlertCreationFragment.
 */
package fr.galrotec.feature.user.alerts.ui.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LineAlertCreationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LineAlertCreationFragment_GeneratedInjector {
  void injectLineAlertCreationFragment(LineAlertCreationFragment lineAlertCreationFragment);
}
