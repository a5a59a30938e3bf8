/*
 * Injects a VehicleForHireOrderSummaryFragment with two fields, a network manager and an offer
 * tracker. injectMembers takes one value from each stored provider and writes it through the
 * static helpers. Those helpers can also be called on their own to set a single field without
 * building an injector.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.vehicleforhire.offer.tracker.VehicleForHireOfferTracker;
import fr.galrotec.library.core.manager.NetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class VehicleForHireOrderSummaryFragment_MembersInjector implements MembersInjector<VehicleForHireOrderSummaryFragment> {
  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * This fragment takes the same tracker type as the offers fragment. Whether the two end up with
   * one shared tracker or separate ones depends only on the provider passed in.
   */
  private final Provider<VehicleForHireOfferTracker> offerTrackerProvider;

  public VehicleForHireOrderSummaryFragment_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<VehicleForHireOfferTracker> offerTrackerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.offerTrackerProvider = offerTrackerProvider;
  }

  public static MembersInjector<VehicleForHireOrderSummaryFragment> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<VehicleForHireOfferTracker> offerTrackerProvider) {
    return new VehicleForHireOrderSummaryFragment_MembersInjector(networkManagerProvider, offerTrackerProvider);
  }

  /**
   * Sets the network manager first, then the tracker. Each call reads both providers again and
   * replaces the previous values.
   */
  @Override
  public void injectMembers(VehicleForHireOrderSummaryFragment instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectOfferTracker(instance, offerTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.offer.ui.VehicleForHireOrderSummaryFragment.networkManager")
  public static void injectNetworkManager(VehicleForHireOrderSummaryFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * Direct assignment with no null check; a null tracker is stored as it is.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.offer.ui.VehicleForHireOrderSummaryFragment.offerTracker")
  public static void injectOfferTracker(VehicleForHireOrderSummaryFragment instance,
      VehicleForHireOfferTracker offerTracker) {
    instance.offerTracker = offerTracker;
  }
}
