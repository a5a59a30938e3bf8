/*
 * Fills the network manager, navigation manager and ride tracker fields of a
 * VehicleForHireRideInProgressFragment. The injector keeps a Provider for each field;
 * injectMembers takes one value from every provider and hands it to the matching static setter,
 * which writes the field directly. Those setters can be called alone with values that are already
 * resolved.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireRideInProgressFragment_MembersInjector implements MembersInjector<VehicleForHireRideInProgressFragment> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The tracker factory's get() builds a new tracker on each call, so whether this fragment shares
   * one with other screens rests on the binding's scope.
   */
  private final Provider<VehicleForHireRideTracker> rideTrackerProvider;

  public VehicleForHireRideInProgressFragment_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<VehicleForHireRideTracker> rideTrackerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.rideTrackerProvider = rideTrackerProvider;
  }

  /**
   * Wraps the three providers in a new injector on each call, exposed only as MembersInjector.
   */
  public static MembersInjector<VehicleForHireRideInProgressFragment> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<VehicleForHireRideTracker> rideTrackerProvider) {
    return new VehicleForHireRideInProgressFragment_MembersInjector(networkManagerProvider, navigationManagerProvider, rideTrackerProvider);
  }

  @Override
  public void injectMembers(VehicleForHireRideInProgressFragment instance) {
    // Fields are set network manager first, then navigation manager, then ride tracker; a provider
    // that throws leaves the fields after it unassigned by this call.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectRideTracker(instance, rideTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideInProgressFragment.navigationManager")
  public static void injectNavigationManager(VehicleForHireRideInProgressFragment instance,
      NavigationManager navigationManager) {
    // Direct assignment with no null check, so the field cannot be private; the
    // @InjectedFieldSignature string names the field this setter writes.
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideInProgressFragment.networkManager")
  public static void injectNetworkManager(VehicleForHireRideInProgressFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideInProgressFragment.rideTracker")
  public static void injectRideTracker(VehicleForHireRideInProgressFragment instance,
      VehicleForHireRideTracker rideTracker) {
    instance.rideTracker = rideTracker;
  }
}
