/*
 * Fills the injected fields of BonjourAuthenticationActivity from three providers held since
 * create(). injectMembers() first sets the inherited permission manager through BaseActivity's
 * injector, then sets the activity's own authentication service and navigation manager. The
 * authentication service is requested under the BonjourAppAuth qualifier, so the component must
 * offer an AuthenticationService bound with that qualifier. An unqualified binding does not
 * satisfy it.
 */
package fr.galrotec.feature.account.management.ui.authentication;

import com.calvevel.account.service.AuthenticationService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourAuthenticationActivity_MembersInjector implements MembersInjector<BonjourAuthenticationActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Supplies the BonjourAppAuth-qualified service. The qualifier is recorded both in the class
   * metadata and on injectAuthenticationService.
   */
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private BonjourAuthenticationActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(BonjourAuthenticationActivity instance) {
    // The base-class field is set before the subclass fields, following the class hierarchy. Each
    // provider's get() runs once per injectMembers() call.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * Returns a new injector that only captures the providers. Nothing is resolved until
   * injectMembers() runs.
   */
  public static MembersInjector<BonjourAuthenticationActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new BonjourAuthenticationActivity_MembersInjector(permissionManagerProvider, authenticationServiceProvider, navigationManagerProvider);
  }

  /**
   * This static setter assigns the activity's field directly from another class. That means the
   * field cannot be private and must be reachable from this package.
   */
  @BonjourAppAuth
  @InjectedFieldSignature("fr.galrotec.feature.account.management.ui.authentication.BonjourAuthenticationActivity.authenticationService")
  public static void injectAuthenticationService(BonjourAuthenticationActivity instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  /**
   * Stores whatever navigation manager is passed in, with no null check and no guard against
   * overwriting an earlier value.
   */
  @InjectedFieldSignature("fr.galrotec.feature.account.management.ui.authentication.BonjourAuthenticationActivity.navigationManager")
  public static void injectNavigationManager(BonjourAuthenticationActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
