/*
 * Fills the injectable fields of a TrafficActivity from three providers. injectMembers calls get()
 * once on each provider per run and assigns the results. The permission manager goes through
 * BaseActivity_MembersInjector, because that field is declared on the base class. The navigation
 * and network managers then go through the static helpers below.
 */
package fr.galrotec.feature.traffic.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TrafficActivity_MembersInjector implements MembersInjector<TrafficActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public TrafficActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  /**
   * Works like the constructor, but returns the injector under its MembersInjector interface type.
   */
  public static MembersInjector<TrafficActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new TrafficActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(TrafficActivity instance) {
    // The base-class field is assigned before this class's own two fields.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  /**
   * The annotation records which field this method writes. Because the helper assigns the field
   * directly from another class in the same package, that field cannot be private.
   */
  @InjectedFieldSignature("fr.galrotec.feature.traffic.ui.TrafficActivity.navigationManager")
  public static void injectNavigationManager(TrafficActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.traffic.ui.TrafficActivity.networkManager")
  public static void injectNetworkManager(TrafficActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
