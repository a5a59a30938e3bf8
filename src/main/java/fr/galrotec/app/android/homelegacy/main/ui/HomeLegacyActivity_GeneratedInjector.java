/*
 * Entry point installed in ActivityComponent. InjectableBottomNavActivity casts the activity's
 * component to this interface and calls injectHomeLegacyActivity to fill its fields.
 */
package fr.galrotec.app.android.homelegacy.main.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeLegacyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HomeLegacyActivity_GeneratedInjector {
  void injectHomeLegacyActivity(HomeLegacyActivity homeLegacyActivity);
}
