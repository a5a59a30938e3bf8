/*
 * Fills the injected fields of PrivacyActivity from two providers. injectMembers first sets the
 * permission manager through BaseActivity_MembersInjector, which handles that superclass field. It
 * then sets navigationManager through the static helper here, which writes the field directly, so
 * that field must be visible within this package.
 */
package fr.galrotec.feature.cmp.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private PrivacyActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    // The superclass field is filled before this class's own field, and each value comes from a
    // fresh get() on its provider.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static MembersInjector<PrivacyActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new PrivacyActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.cmp.ui.PrivacyActivity.navigationManager")
  public static void injectNavigationManager(PrivacyActivity instance,
      NavigationManager navigationManager) {
    // Static, so a value already in hand can be injected without building the injector.
    instance.navigationManager = navigationManager;
  }
}
