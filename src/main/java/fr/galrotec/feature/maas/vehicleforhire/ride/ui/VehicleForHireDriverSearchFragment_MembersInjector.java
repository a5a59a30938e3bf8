/*
 * Sets the navigation manager, itinerary paint and ride tracker fields of a
 * VehicleForHireDriverSearchFragment. The injector holds one Provider per field; injectMembers
 * asks each provider for a value and passes it to a static setter that assigns the field directly.
 * The static setters can also be called on their own when the values are already resolved,
 * skipping the providers.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.common.ui.MaasItineraryPaint;
import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireDriverSearchFragment_MembersInjector implements MembersInjector<VehicleForHireDriverSearchFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<MaasItineraryPaint> itineraryPaintProvider;

  private final Provider<VehicleForHireRideTracker> rideTrackerProvider;

  public VehicleForHireDriverSearchFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MaasItineraryPaint> itineraryPaintProvider,
      Provider<VehicleForHireRideTracker> rideTrackerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.itineraryPaintProvider = itineraryPaintProvider;
    this.rideTrackerProvider = rideTrackerProvider;
  }

  /**
   * Builds a new injector on each call, returned as the MembersInjector interface so callers need
   * not name this class.
   */
  public static MembersInjector<VehicleForHireDriverSearchFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MaasItineraryPaint> itineraryPaintProvider,
      Provider<VehicleForHireRideTracker> rideTrackerProvider) {
    return new VehicleForHireDriverSearchFragment_MembersInjector(navigationManagerProvider, itineraryPaintProvider, rideTrackerProvider);
  }

  @Override
  public void injectMembers(VehicleForHireDriverSearchFragment instance) {
    // Fields are set in the order navigation manager, itinerary paint, ride tracker; if a provider
    // throws, the fields after it are left unassigned by this call.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectItineraryPaint(instance, itineraryPaintProvider.get());
    injectRideTracker(instance, rideTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireDriverSearchFragment.itineraryPaint")
  public static void injectItineraryPaint(VehicleForHireDriverSearchFragment instance,
      MaasItineraryPaint itineraryPaint) {
    // Writes the field directly with no null check, which is why the target field cannot be
    // private; the @InjectedFieldSignature string names that field.
    instance.itineraryPaint = itineraryPaint;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireDriverSearchFragment.navigationManager")
  public static void injectNavigationManager(VehicleForHireDriverSearchFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireDriverSearchFragment.rideTracker")
  public static void injectRideTracker(VehicleForHireDriverSearchFragment instance,
      VehicleForHireRideTracker rideTracker) {
    instance.rideTracker = rideTracker;
  }
}
