/*
 * Activity-component entry point to which Hilt_MicromobilityReservationActivity.inject() casts its
 * generated component. Its single method injects all members of a
 * MicromobilityReservationActivity.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MicromobilityReservationActivity.class
)
public interface MicromobilityReservationActivity_GeneratedInjector {
  void injectMicromobilityReservationActivity(
      MicromobilityReservationActivity micromobilityReservationActivity);
}
