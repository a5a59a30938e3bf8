/*
 * Fills the injectable fields of a VehicleForHireActivity from four providers. injectMembers reads
 * each provider once per call and writes the results into the activity. The permission manager is
 * set through BaseActivity_MembersInjector, the injector for the base activity type, while the
 * navigation, network and map fields go through this class's static helpers. Those helpers assign
 * the fields directly, so the fields must be visible from this package.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class VehicleForHireActivity_MembersInjector implements MembersInjector<VehicleForHireActivity> {
  /**
   * The providers are only stored here; get() runs only inside injectMembers, so nothing is
   * resolved until an activity is injected.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  public VehicleForHireActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
  }

  /**
   * Forwards to the constructor with the same arguments in the same order.
   */
  public static MembersInjector<VehicleForHireActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    return new VehicleForHireActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, networkManagerProvider, mapProviderRepositoryProvider);
  }

  /**
   * Fields are set in this order: base permission manager, navigation, network, then map
   * repository. A second call reads every provider again and overwrites the fields with whatever
   * they return.
   */
  @Override
  public void injectMembers(VehicleForHireActivity instance) {
    // Reuses the base type's field setter instead of assigning here, so the base injector keeps
    // handling that field.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
  }

  /**
   * The annotation names the field this method writes. There is no null check, so a null argument
   * is stored as it is.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.offer.ui.VehicleForHireActivity.mapProviderRepository")
  public static void injectMapProviderRepository(VehicleForHireActivity instance,
      MapProviderRepository mapProviderRepository) {
    instance.mapProviderRepository = mapProviderRepository;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.offer.ui.VehicleForHireActivity.navigationManager")
  public static void injectNavigationManager(VehicleForHireActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.vehicleforhire.offer.ui.VehicleForHireActivity.networkManager")
  public static void injectNetworkManager(VehicleForHireActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
