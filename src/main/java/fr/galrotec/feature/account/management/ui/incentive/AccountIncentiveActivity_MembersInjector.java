/*
 * Sets the injected fields of AccountIncentiveActivity from two unqualified providers.
 * injectMembers() fills BaseActivity's permission manager through that class's injector, then the
 * activity's own network manager. create() just captures the providers for later injection.
 */
package fr.galrotec.feature.account.management.ui.incentive;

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
public final class AccountIncentiveActivity_MembersInjector implements MembersInjector<AccountIncentiveActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private AccountIncentiveActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public void injectMembers(AccountIncentiveActivity instance) {
    // Inherited fields come first so that injection follows the class hierarchy. Each provider is
    // queried once per call.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  /**
   * Returns a new injector on each call. It holds only the providers, so nothing is resolved until
   * injectMembers() runs.
   */
  public static MembersInjector<AccountIncentiveActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new AccountIncentiveActivity_MembersInjector(permissionManagerProvider, networkManagerProvider);
  }

  /**
   * Writes directly to the activity's networkManager field. The signature string ties this setter
   * to that field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.account.management.ui.incentive.AccountIncentiveActivity.networkManager")
  public static void injectNetworkManager(AccountIncentiveActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
