/*
 * Sets the five injected fields of a MicromobilityInformationActivity from providers.
 * injectMembers asks each provider for a value in a fixed order and passes it to a static setter.
 * The permission manager goes through BaseActivity_MembersInjector, while the other four are
 * written by the static inject methods in this class. Each setter can also be called alone to set
 * a single field.
 */
package fr.galrotec.feature.maas.micromobility.information.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.design.ui.ZoneDetailPopupFactory;
import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class MicromobilityInformationActivity_MembersInjector implements MembersInjector<MicromobilityInformationActivity> {
  /**
   * Set once in the constructor and never reassigned; each provider is queried on every
   * injectMembers call.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider;

  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  private MicromobilityInformationActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.zoneDetailPopupFactoryProvider = zoneDetailPopupFactoryProvider;
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
  }

  /**
   * Each call fetches a fresh value from every provider, in this order, before assigning it. The
   * setters assign without checks, so a provider that returns null leaves that field null.
   */
  @Override
  public void injectMembers(MicromobilityInformationActivity instance) {
    // That field belongs to BaseActivity, so its setter in BaseActivity's injector is reused here.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectZoneDetailPopupFactory(instance, zoneDetailPopupFactoryProvider.get());
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
  }

  /**
   * Returns the injector through the MembersInjector interface. The constructor is private, so
   * this is the only way to build one from outside.
   */
  public static MembersInjector<MicromobilityInformationActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ZoneDetailPopupFactory> zoneDetailPopupFactoryProvider,
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    return new MicromobilityInformationActivity_MembersInjector(permissionManagerProvider, networkManagerProvider, navigationManagerProvider, zoneDetailPopupFactoryProvider, mapProviderRepositoryProvider);
  }

  /**
   * The annotation string must name the exact field written below. Because the assignment is
   * direct, that field must be visible from this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.information.ui.MicromobilityInformationActivity.networkManager")
  public static void injectNetworkManager(MicromobilityInformationActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * Same pattern as injectNetworkManager: a direct, unchecked write of the navigation manager
   * field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.information.ui.MicromobilityInformationActivity.navigationManager")
  public static void injectNavigationManager(MicromobilityInformationActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * Writes the popup factory field directly, with no null check.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.information.ui.MicromobilityInformationActivity.zoneDetailPopupFactory")
  public static void injectZoneDetailPopupFactory(MicromobilityInformationActivity instance,
      ZoneDetailPopupFactory zoneDetailPopupFactory) {
    instance.zoneDetailPopupFactory = zoneDetailPopupFactory;
  }

  /**
   * Writes the map provider repository field directly. It is the last field set by injectMembers.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.information.ui.MicromobilityInformationActivity.mapProviderRepository")
  public static void injectMapProviderRepository(MicromobilityInformationActivity instance,
      MapProviderRepository mapProviderRepository) {
    instance.mapProviderRepository = mapProviderRepository;
  }
}
