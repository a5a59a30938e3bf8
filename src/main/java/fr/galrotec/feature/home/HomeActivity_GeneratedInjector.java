/*
 * Entry point installed in the activity component; Hilt_HomeActivity casts its component to this
 * interface and calls injectHomeActivity to fill HomeActivity's fields.
 */
package fr.galrotec.feature.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity unsafeCast);
}
