/*
 * Sets the two injectable fields of a NetworkErrorActivity from stored providers. create() only
 * keeps the providers and resolves nothing. injectMembers first hands the permission manager to
 * the BaseActivity injector, then sets the activity's own network manager. Each provider's get()
 * is called on every injection.
 */
package fr.galrotec.feature.network.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;

@QualifierMetadata
@DaggerGenerated
public final class NetworkErrorActivity_MembersInjector implements MembersInjector<NetworkErrorActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private NetworkErrorActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  /**
   * Nothing is looked up here; both providers are first queried when injectMembers runs.
   */
  public static MembersInjector<NetworkErrorActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new NetworkErrorActivity_MembersInjector(permissionManagerProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(NetworkErrorActivity instance) {
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Runs after the base-class field is set; if the permission manager provider throws,
    // networkManager stays unset.
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.network.ui.NetworkErrorActivity.networkManager")
  public static void injectNetworkManager(NetworkErrorActivity instance,
      NetworkManager networkManager) {
    // Assigns the field directly with no null check, so networkManager must stay visible to this
    // package.
    instance.networkManager = networkManager;
  }
}
