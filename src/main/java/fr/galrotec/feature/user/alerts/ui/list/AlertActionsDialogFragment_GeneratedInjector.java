/*
 * Declares the Hilt entry point, installed in the fragment component, through which the alert
 * actions dialog fragment receives its injected fields.
 */
package fr.galrotec.feature.user.alerts.ui.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AlertActionsDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AlertActionsDialogFragment_GeneratedInjector {
  /**
   * Hilt_AlertActionsDialogFragment.inject() reaches this method by casting the fragment's
   * component to this interface.
   */
  void injectAlertActionsDialogFragment(AlertActionsDialogFragment alertActionsDialogFragment);
}
