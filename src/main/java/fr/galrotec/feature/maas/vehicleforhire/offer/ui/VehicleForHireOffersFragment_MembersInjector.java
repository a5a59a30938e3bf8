/*
 * Injects a VehicleForHireOffersFragment with a network manager, a navigation manager, an
 * itinerary paint and an offer tracker. The four providers are kept from construction.
 * injectMembers pulls one value from each and assigns it through the matching static helper, which
 * writes the fragment field directly. Unlike the activity injector, this class calls no base-type
 * injector, so it sets only these four fields.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.common.ui.MaasItineraryPaint;
import fr.galrotec.feature.maas.vehicleforhire.offer.tracker.VehicleForHireOfferTracker;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class VehicleForHireOffersFragment_MembersInjector implements MembersInjector<VehicleForHireOffersFragment> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<MaasItineraryPaint> itineraryPaintProvider;

  /**
   * If this provider is VehicleForHireOfferTracker_Factory, every injection builds a new tracker,
   * because that factory's get() constructs one per call.
   */
  private final Provider<VehicleForHireOfferTracker> offerTrackerProvider;

  public VehicleForHireOffersFragment_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MaasItineraryPaint> itineraryPaintProvider,
      Provider<VehicleForHireOfferTracker> offerTrackerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.itineraryPaintProvider = itineraryPaintProvider;
    this.offerTrackerProvider = offerTrackerProvider;
  }

  public static MembersInjector<VehicleForHireOffersFragment> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MaasItineraryPaint> itineraryPaintProvider,
      Provider<VehicleForHireOfferTracker> offerTrackerProvider) {
    return new VehicleForHireOffersFragment_MembersInjector(networkManagerProvider, navigationManagerProvider, itineraryPaintProvider, offerTrackerProvider);
  }

  /**
   * Fields are set in the order network, navigation, itinerary paint, tracker, and each provider's
   * get() runs once per call. Injecting again overwrites all four fields with whatever the
   * providers return at that time.
   */
  @Override
  public void injectMembers(VehicleForHireOffersFragment instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectItineraryPaint(instance, itineraryPaintProvider.get());
    injectOfferTracker(instance, offerTrackerProvider.get());
  }

  /**
   * Stores the given paint reference in the field named by the annotation, with no null check. The
   * fragment holds the same object, not a copy.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.offer.ui.VehicleForHireOffersFragment.itineraryPaint")
  public static void injectItineraryPaint(VehicleForHireOffersFragment instance,
      MaasItineraryPaint itineraryPaint) {
    instance.itineraryPaint = itineraryPaint;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.offer.ui.VehicleForHireOffersFragment.navigationManager")
  public static void injectNavigationManager(VehicleForHireOffersFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.offer.ui.VehicleForHireOffersFragment.networkManager")
  public static void injectNetworkManager(VehicleForHireOffersFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * The tracker reference is assigned as it is, so whether fragments share a tracker is decided
   * only by the provider.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.offer.ui.VehicleForHireOffersFragment.offerTracker")
  public static void injectOfferTracker(VehicleForHireOffersFragment instance,
      VehicleForHireOfferTracker offerTracker) {
    instance.offerTracker = offerTracker;
  }
}
