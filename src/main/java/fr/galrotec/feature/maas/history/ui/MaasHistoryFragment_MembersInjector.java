/*
 * Injects the two fields of MaasHistoryFragment, a MaasHistoryTracker and a NetworkManager, each
 * taken from its own provider. create stores both providers. Each injectMembers call asks each
 * provider for a value and assigns the tracker first, then the network manager. The two static
 * helpers write the fragment's fields directly and can also be called on their own with values the
 * caller already holds.
 */
package fr.galrotec.feature.maas.history.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.history.tracker.MaasHistoryTracker;
import fr.galrotec.library.core.manager.NetworkManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaasHistoryFragment_MembersInjector implements MembersInjector<MaasHistoryFragment> {
  private final Provider<MaasHistoryTracker> maasHistoryTrackerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private MaasHistoryFragment_MembersInjector(
      Provider<MaasHistoryTracker> maasHistoryTrackerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.maasHistoryTrackerProvider = maasHistoryTrackerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<MaasHistoryFragment> create(
      Provider<MaasHistoryTracker> maasHistoryTrackerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new MaasHistoryFragment_MembersInjector(maasHistoryTrackerProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(MaasHistoryFragment instance) {
    // The tracker is assigned before the network manager; a failure in the second provider leaves
    // the tracker already set.
    injectMaasHistoryTracker(instance, maasHistoryTrackerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.history.ui.MaasHistoryFragment.maasHistoryTracker")
  public static void injectMaasHistoryTracker(MaasHistoryFragment instance,
      MaasHistoryTracker maasHistoryTracker) {
    instance.maasHistoryTracker = maasHistoryTracker;
  }

  // Assigns the networkManager field directly, so that field must stay accessible from this
  // package.
  @InjectedFieldSignature("fr.galrotec.feature.maas.history.ui.MaasHistoryFragment.networkManager")
  public static void injectNetworkManager(MaasHistoryFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
