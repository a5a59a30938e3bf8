package fr.galrotec.library.map.sdk.calvevel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the activity component, which implements this method so CalvevelNavigationActivity can
 * have its fields injected.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CalvevelNavigationActivity.class
)
public interface CalvevelNavigationActivity_GeneratedInjector {
  void injectCalvevelNavigationActivity(CalvevelNavigationActivity calvevelNavigationActivity);
}
