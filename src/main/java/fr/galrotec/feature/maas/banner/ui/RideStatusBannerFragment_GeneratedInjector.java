/*
 * Entry point on the fragment component that injects RideStatusBannerFragment's members;
 * Hilt_RideStatusBannerFragment casts its component to this type on attach.
 */
package fr.galrotec.feature.maas.banner.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RideStatusBannerFragment.class
)
@GeneratedEntryPoint
public interface RideStatusBannerFragment_GeneratedInjector {
  void injectRideStatusBannerFragment(RideStatusBannerFragment rideStatusBannerFragment);
}
