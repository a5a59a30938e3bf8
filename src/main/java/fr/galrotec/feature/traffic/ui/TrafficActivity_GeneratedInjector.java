/*
 * Hilt entry point installed in ActivityComponent. Hilt_BaseTrafficActivity casts its component to
 * this type and calls injectTrafficActivity, guarded to run once, to fill the activity's injected
 * members.
 */
package fr.galrotec.feature.traffic.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrafficActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TrafficActivity_GeneratedInjector {
  void injectTrafficActivity(TrafficActivity trafficActivity);
}
