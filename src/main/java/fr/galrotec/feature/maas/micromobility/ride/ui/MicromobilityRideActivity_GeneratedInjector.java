/*
 * Entry point in the activity component; MicromobilityRideActivityBase.inject casts the component
 * to this type and calls it to fill a ride activity's fields.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityRideActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MicromobilityRideActivity_GeneratedInjector {
  void injectMicromobilityRideActivity(MicromobilityRideActivity activity);
}
