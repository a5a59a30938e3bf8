/*
 * Entry point installed in the activity component. It declares the one member-injection method
 * that Hilt_SmartAlertActivity.inject calls after casting the component to this interface.
 */
package fr.galrotec.feature.smartalert.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = SmartAlertActivity.class
)
@GeneratedEntryPoint
public interface SmartAlertActivity_GeneratedInjector {
   void injectSmartAlertActivity(SmartAlertActivity smartAlertActivity);
}
