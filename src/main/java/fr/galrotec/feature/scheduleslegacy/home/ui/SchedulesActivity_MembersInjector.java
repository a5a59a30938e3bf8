/*
 * Writes the seven dependencies of SchedulesActivity into its fields. create() stores one provider
 * per dependency, and injectMembers() takes a value from each provider and assigns it through the
 * static setters. Because those setters are public and static, they can be called without an
 * instance of this class, as injectMembers does with BaseActivity_MembersInjector.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.transit.analytics.TransitTracker;
import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.navigation.NavigationManager;

@DaggerGenerated
@QualifierMetadata
public final class SchedulesActivity_MembersInjector implements MembersInjector<SchedulesActivity> {
  /**
   * One provider per injected field. Values are fetched only when injectMembers runs, not when the
   * injector is built.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SchedulesTracker> trackerProvider;

  private final Provider<TransitTracker> transitTrackerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<RatingTriggerManager> triggerManagerProvider;

  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  /**
   * Private, so create() is the only way to obtain an instance.
   */
  private SchedulesActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SchedulesTracker> trackerProvider,
      Provider<TransitTracker> transitTrackerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<RatingTriggerManager> triggerManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.trackerProvider = trackerProvider;
    this.transitTrackerProvider = transitTrackerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.triggerManagerProvider = triggerManagerProvider;
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
  }

  /**
   * Arguments are stored positionally. All seven parameter types differ, so passing them in the
   * wrong order fails to compile instead of silently crossing dependencies.
   */
  public static MembersInjector<SchedulesActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SchedulesTracker> trackerProvider,
      Provider<TransitTracker> transitTrackerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<RatingTriggerManager> triggerManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    return new SchedulesActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, trackerProvider, transitTrackerProvider, networkManagerProvider, triggerManagerProvider, mapProviderRepositoryProvider);
  }

  @Override
  public void injectMembers(SchedulesActivity instance) {
    // The permission manager field belongs to the base activity, so its setter lives in
    // BaseActivity_MembersInjector. Fields are set in this fixed order: if one provider's get()
    // throws, earlier fields stay set and later ones stay unset.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectTransitTracker(instance, transitTrackerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTriggerManager(instance, triggerManagerProvider.get());
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
  }

  /**
   * Each setter assigns the field directly, so the target field cannot be private. The annotation
   * records the fully qualified field that is written.
   */
  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesActivity.mapProviderRepository")
  public static void injectMapProviderRepository(SchedulesActivity instance,
      MapProviderRepository mapProviderRepository) {
    // Calling a setter again simply overwrites the field with the new value.
    instance.mapProviderRepository = mapProviderRepository;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesActivity.navigationManager")
  public static void injectNavigationManager(SchedulesActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesActivity.networkManager")
  public static void injectNetworkManager(SchedulesActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesActivity.tracker")
  public static void injectTracker(SchedulesActivity instance, SchedulesTracker tracker) {
    // The field is tracker, fed from trackerProvider with the SchedulesTracker.
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesActivity.transitTracker")
  public static void injectTransitTracker(SchedulesActivity instance,
      TransitTracker transitTracker) {
    instance.transitTracker = transitTracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesActivity.triggerManager")
  public static void injectTriggerManager(SchedulesActivity instance,
      RatingTriggerManager triggerManager) {
    instance.triggerManager = triggerManager;
  }
}
