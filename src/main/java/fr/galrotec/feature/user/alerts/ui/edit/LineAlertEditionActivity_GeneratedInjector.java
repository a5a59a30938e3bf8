/*
 * Declares the entry point, installed in the activity component, through which
 * Hilt_LineAlertEditionActivity has that component inject a LineAlertEditionActivity.
 */
package fr.galrotec.feature.user.alerts.ui.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LineAlertEditionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LineAlertEditionActivity_GeneratedInjector {
  void injectLineAlertEditionActivity(LineAlertEditionActivity lineAlertEditionActivity);
}
