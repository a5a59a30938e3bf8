/*
 * Exposes, in the fragment component, the method that Hilt_AlertsFragment.inject() calls to fill
 * the alerts fragment's fields.
 */
package fr.galrotec.feature.user.alerts.ui.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AlertsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AlertsFragment_GeneratedInjector {
  /**
   * Reached by casting the result of generatedComponent() to this interface.
   */
  void injectAlertsFragment(AlertsFragment alertsFragment);
}
