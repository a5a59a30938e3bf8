/*
 * Fills the injected fields of an AccountValidationActivity from two stored providers. The
 * permission manager goes through BaseActivity's injector, and the network manager is written
 * straight into the activity's field. Each injectMembers call asks both providers for a value, so
 * whether instances are shared depends on their scoping.
 */
package fr.galrotec.feature.account.management.ui.validation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AccountValidationActivity_MembersInjector implements MembersInjector<AccountValidationActivity> {
  /**
   * Feeds the permission manager field that BaseActivity declares.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public AccountValidationActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<AccountValidationActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new AccountValidationActivity_MembersInjector(permissionManagerProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(AccountValidationActivity instance) {
    // Sets the superclass field before the subclass field, with one provider get per field.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    AccountValidationActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
  }

  /**
   * Static so other injectors can set this field directly; the annotation records the field that
   * it writes.
   */
  @InjectedFieldSignature("fr.galrotec.feature.account.management.ui.validation.AccountValidationActivity.networkManager")
  public static void injectNetworkManager(AccountValidationActivity instance,
      NetworkManager networkManager) {
    // Direct assignment from another class, so the activity's field cannot be private.
    instance.networkManager = networkManager;
  }
}
