/*
 * Declares the entry point, installed in the fragment component, through which
 * Hilt_LineAlertEditionFragment has that component inject a LineAlertEditionFragment.
 */
package fr.galrotec.feature.user.alerts.ui.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LineAlertEditionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LineAlertEditionFragment_GeneratedInjector {
  void injectLineAlertEditionFragment(LineAlertEditionFragment lineAlertEditionFragment);
}
