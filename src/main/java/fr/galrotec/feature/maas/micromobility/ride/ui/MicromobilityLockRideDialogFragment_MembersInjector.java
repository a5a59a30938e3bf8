/*
 * Fills a lock-ride dialog fragment's rideTracker and navigationManager fields from two providers.
 * The constructor is private, so create is the only way to build this class. injectMembers calls
 * get on each provider, tracker first, and hands each value to the matching static setter. The
 * setters assign package-visible fields directly and can also be called alone with a ready value.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.micromobility.ride.tracker.MicromobilityRideTracker;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class MicromobilityLockRideDialogFragment_MembersInjector implements MembersInjector<MicromobilityLockRideDialogFragment> {
  private final Provider<MicromobilityRideTracker> rideTrackerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private MicromobilityLockRideDialogFragment_MembersInjector(
      Provider<MicromobilityRideTracker> rideTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.rideTrackerProvider = rideTrackerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(MicromobilityLockRideDialogFragment instance) {
    // Each injection asks the providers again, so whether two fragments share an object depends on
    // the binding's scope, not on this class.
    injectRideTracker(instance, rideTrackerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static MembersInjector<MicromobilityLockRideDialogFragment> create(
      Provider<MicromobilityRideTracker> rideTrackerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new MicromobilityLockRideDialogFragment_MembersInjector(rideTrackerProvider, navigationManagerProvider);
  }

  /**
   * The annotation records which field this setter writes.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityLockRideDialogFragment.rideTracker")
  public static void injectRideTracker(MicromobilityLockRideDialogFragment instance,
      MicromobilityRideTracker rideTracker) {
    // Overwrites any earlier value, and a null argument is stored as is.
    instance.rideTracker = rideTracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityLockRideDialogFragment.navigationManager")
  public static void injectNavigationManager(MicromobilityLockRideDialogFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
