/*
 * Fills the network manager, schedules tracker and camera update factory fields of
 * SchedulesFragment. create() keeps one provider for each. injectMembers() takes one value from
 * each provider per call and hands it to a public static setter that assigns the field directly.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

@DaggerGenerated
@QualifierMetadata
public final class SchedulesFragment_MembersInjector implements MembersInjector<SchedulesFragment> {
  /**
   * Providers are held, not values, so nothing is resolved until injectMembers is called.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SchedulesTracker> trackerProvider;

  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private SchedulesFragment_MembersInjector(Provider<NetworkManager> networkManagerProvider,
      Provider<SchedulesTracker> trackerProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.trackerProvider = trackerProvider;
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
  }

  public static MembersInjector<SchedulesFragment> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<SchedulesTracker> trackerProvider,
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider) {
    // The three parameter types differ, so passing them out of order fails to compile.
    return new SchedulesFragment_MembersInjector(networkManagerProvider, trackerProvider, cameraUpdateProxyFactoryProvider);
  }

  @Override
  public void injectMembers(SchedulesFragment instance) {
    // Order is fixed: network manager, tracker, camera factory. A provider that throws leaves the
    // fields after it unset.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectCameraUpdateProxyFactory(instance, cameraUpdateProxyFactoryProvider.get());
  }

  /**
   * The annotation names the exact field written. Direct assignment requires that field to be
   * non-private.
   */
  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesFragment.cameraUpdateProxyFactory")
  public static void injectCameraUpdateProxyFactory(SchedulesFragment instance,
      CameraUpdateProxyFactory cameraUpdateProxyFactory) {
    instance.cameraUpdateProxyFactory = cameraUpdateProxyFactory;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesFragment.networkManager")
  public static void injectNetworkManager(SchedulesFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesFragment.tracker")
  public static void injectTracker(SchedulesFragment instance, SchedulesTracker tracker) {
    instance.tracker = tracker;
  }
}
