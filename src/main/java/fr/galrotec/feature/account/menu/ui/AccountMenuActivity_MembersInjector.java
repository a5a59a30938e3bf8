/*
 * Dagger members injector that fills the dependency fields of an AccountMenuActivity after
 * construction. The static create method captures four providers, and injectMembers resolves each
 * one and writes the result through a static setter. The permission manager belongs to the base
 * class, so it goes through BaseActivity_MembersInjector, while the other three fields are
 * assigned here directly. The static setters can also be called alone when only one field needs
 * setting.
 */
package fr.galrotec.feature.account.menu.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.account.menu.tracker.AccountMenuTracker;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.navigation.NavigationManager;
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler;

@QualifierMetadata
@DaggerGenerated
public final class AccountMenuActivity_MembersInjector implements MembersInjector<AccountMenuActivity> {
  /**
   * Supplies the field declared in BaseActivity, not in AccountMenuActivity, which is why
   * injectMembers does not use a setter from this class for it.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AccountMenuTracker> menuTrackerProvider;

  private final Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider;

  private AccountMenuActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AccountMenuTracker> menuTrackerProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.menuTrackerProvider = menuTrackerProvider;
    this.invalidAuthTokenHandlerProvider = invalidAuthTokenHandlerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector so callers depend only on the interface; the
   * constructor is private.
   */
  public static MembersInjector<AccountMenuActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AccountMenuTracker> menuTrackerProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider) {
    return new AccountMenuActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, menuTrackerProvider, invalidAuthTokenHandlerProvider);
  }

  @Override
  public void injectMembers(AccountMenuActivity instance) {
    // The base-class field is set first, then the subclass fields. Each provider's get is called
    // once per injection, so an unscoped binding yields new objects for every activity.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectMenuTracker(instance, menuTrackerProvider.get());
    injectInvalidAuthTokenHandler(instance, invalidAuthTokenHandlerProvider.get());
  }

  /**
   * Each setter writes the activity's field directly, so that field must be visible in this
   * package; the annotation string records which field the setter targets.
   */
  @InjectedFieldSignature("fr.galrotec.feature.account.menu.ui.AccountMenuActivity.navigationManager")
  public static void injectNavigationManager(AccountMenuActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.account.menu.ui.AccountMenuActivity.menuTracker")
  public static void injectMenuTracker(AccountMenuActivity instance, AccountMenuTracker menuTracker) {
    instance.menuTracker = menuTracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.account.menu.ui.AccountMenuActivity.invalidAuthTokenHandler")
  public static void injectInvalidAuthTokenHandler(AccountMenuActivity instance,
      IsInvalidAuthTokenHandler invalidAuthTokenHandler) {
    instance.invalidAuthTokenHandler = invalidAuthTokenHandler;
  }
}
