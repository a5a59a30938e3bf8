/*
 * Hilt entry point installed in the fragment component; that component implements this interface,
 * and injectRiderCancelDialogFragment fills the dialog fragment's injected fields from the
 * component's bindings.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RiderCancelDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RiderCancelDialogFragment_GeneratedInjector {
  void injectRiderCancelDialogFragment(RiderCancelDialogFragment riderCancelDialogFragment);
}
