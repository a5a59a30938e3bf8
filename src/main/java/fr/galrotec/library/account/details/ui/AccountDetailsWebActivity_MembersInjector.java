/*
 * Dagger members injector that fills the injectable fields of an AccountDetailsWebActivity. create
 * only stores two providers. Each injectMembers call pulls one value from each provider and sets
 * two fields: the permission manager field declared on the base activity, and this activity's own
 * network manager field. Providers are read at injection time, not at construction, so their own
 * scopes decide whether instances are shared.
 */
package fr.galrotec.library.account.details.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;

@DaggerGenerated
@QualifierMetadata
public final class AccountDetailsWebActivity_MembersInjector implements MembersInjector<AccountDetailsWebActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private AccountDetailsWebActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public void injectMembers(AccountDetailsWebActivity instance) {
    // The inherited field is set through the base activity's own static injector, so that
    // assignment lives in one place and is done before the subclass field.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
  }

  public static MembersInjector<AccountDetailsWebActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new AccountDetailsWebActivity_MembersInjector(permissionManagerProvider, networkManagerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.library.account.details.ui.AccountDetailsWebActivity.networkManager")
  public static void injectNetworkManager(AccountDetailsWebActivity instance,
      NetworkManager networkManager) {
    // This is a plain field write, so networkManager must be visible from this package. The
    // annotation records which field this method sets.
    instance.networkManager = networkManager;
  }
}
