/*
 * Sets four fields of a TransitDetailsFragment: navigation, network, tracker and rating-trigger
 * managers. create captures the providers once. Each injectMembers call asks every provider for a
 * value and hands it to a static setter for the matching field. The setters write the fragment's
 * fields directly, so those fields must stay visible to this package and keep their names and
 * types.
 */
package fr.galrotec.feature.transit.details.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.transit.analytics.TransitTracker;
import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class TransitDetailsFragment_MembersInjector implements MembersInjector<TransitDetailsFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<TransitTracker> trackerProvider;

  private final Provider<RatingTriggerManager> triggerManagerProvider;

  /**
   * Private; instances come only from create.
   */
  private TransitDetailsFragment_MembersInjector(Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<TransitTracker> trackerProvider,
      Provider<RatingTriggerManager> triggerManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.trackerProvider = trackerProvider;
    this.triggerManagerProvider = triggerManagerProvider;
  }

  public static MembersInjector<TransitDetailsFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<TransitTracker> trackerProvider,
      Provider<RatingTriggerManager> triggerManagerProvider) {
    return new TransitDetailsFragment_MembersInjector(navigationManagerProvider, networkManagerProvider, trackerProvider, triggerManagerProvider);
  }

  @Override
  public void injectMembers(TransitDetailsFragment instance) {
    // Each provider's get is called exactly once per injection, in the order the fields are
    // declared.
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectTriggerManager(instance, triggerManagerProvider.get());
  }

  /**
   * Each setter assigns the given value as-is, with no null check, so a null from a provider is
   * stored on the fragment.
   */
  @InjectedFieldSignature("fr.galrotec.feature.transit.details.ui.TransitDetailsFragment.navigationManager")
  public static void injectNavigationManager(TransitDetailsFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.transit.details.ui.TransitDetailsFragment.networkManager")
  public static void injectNetworkManager(TransitDetailsFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.transit.details.ui.TransitDetailsFragment.tracker")
  public static void injectTracker(TransitDetailsFragment instance, TransitTracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.transit.details.ui.TransitDetailsFragment.triggerManager")
  public static void injectTriggerManager(TransitDetailsFragment instance,
      RatingTriggerManager triggerManager) {
    instance.triggerManager = triggerManager;
  }
}
