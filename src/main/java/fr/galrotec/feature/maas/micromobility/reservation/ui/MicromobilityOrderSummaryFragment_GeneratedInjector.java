/*
 * Fragment-component entry point to which Hilt_MicromobilityOrderSummaryFragment.inject() casts
 * its generated component. Its single method injects a MicromobilityOrderSummaryFragment.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MicromobilityOrderSummaryFragment.class
)
public interface MicromobilityOrderSummaryFragment_GeneratedInjector {
  void injectMicromobilityOrderSummaryFragment(
      MicromobilityOrderSummaryFragment micromobilityOrderSummaryFragment);
}
