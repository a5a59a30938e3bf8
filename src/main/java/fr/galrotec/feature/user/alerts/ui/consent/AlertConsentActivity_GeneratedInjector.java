/*
 * Declares the injection entry point for AlertConsentActivity in the activity component;
 * Hilt_AlertConsentActivity.inject casts the component to this type and calls it.
 */
package fr.galrotec.feature.user.alerts.ui.consent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AlertConsentActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface AlertConsentActivity_GeneratedInjector {
  void injectAlertConsentActivity(AlertConsentActivity activity);
}
