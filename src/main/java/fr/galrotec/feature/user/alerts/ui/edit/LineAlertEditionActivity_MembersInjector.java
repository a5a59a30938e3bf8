/*
 * Fills three fields of a LineAlertEditionActivity from providers held since construction. One is
 * the permission manager declared on BaseActivity; the other two are the invalid-auth-token
 * handler and the navigation manager declared on the activity itself. The static create factory
 * and the constructor take the same three providers in the same order. Each static per-field
 * method assigns one field, so other injectors can reuse them.
 */
package fr.galrotec.feature.user.alerts.ui.edit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.navigation.NavigationManager;
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LineAlertEditionActivity_MembersInjector implements MembersInjector<LineAlertEditionActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public LineAlertEditionActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.invalidAuthTokenHandlerProvider = invalidAuthTokenHandlerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<LineAlertEditionActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IsInvalidAuthTokenHandler> invalidAuthTokenHandlerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new LineAlertEditionActivity_MembersInjector(permissionManagerProvider, invalidAuthTokenHandlerProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(LineAlertEditionActivity instance) {
    // The inherited field is set through BaseActivity_MembersInjector, because that field belongs
    // to the superclass; it is set before the activity's own two fields.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Each get happens at injection time, so each provider decides whether the activity receives a
    // shared instance or a new one.
    injectInvalidAuthTokenHandler(instance, invalidAuthTokenHandlerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.user.alerts.ui.edit.LineAlertEditionActivity.invalidAuthTokenHandler")
  public static void injectInvalidAuthTokenHandler(LineAlertEditionActivity instance,
      IsInvalidAuthTokenHandler invalidAuthTokenHandler) {
    // These direct writes need invalidAuthTokenHandler and navigationManager to stay visible from
    // this package.
    instance.invalidAuthTokenHandler = invalidAuthTokenHandler;
  }

  @InjectedFieldSignature("fr.galrotec.feature.user.alerts.ui.edit.LineAlertEditionActivity.navigationManager")
  public static void injectNavigationManager(LineAlertEditionActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
