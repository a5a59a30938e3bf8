/*
 * Fills the injectable fields of an AppInitializationActivity from two providers. The permission
 * manager goes through BaseActivity_MembersInjector because that field belongs to the base
 * activity. The navigation manager is assigned here directly. Instances come from create, since
 * the constructor is private.
 */
package fr.galrotec.app.android.startup.ui;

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
public final class AppInitializationActivity_MembersInjector implements MembersInjector<AppInitializationActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private AppInitializationActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<AppInitializationActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new AppInitializationActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider);
  }

  /**
   * Each call asks both providers for a value. Whether that value is a new object or a shared one
   * depends on the binding's scope, not on this class.
   */
  @Override
  public void injectMembers(AppInitializationActivity instance) {
    // The base-class field is filled before the subclass field, so the activity's own field is set
    // only after the inherited one.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.startup.ui.AppInitializationActivity.navigationManager")
  public static void injectNavigationManager(AppInitializationActivity instance, NavigationManager navigationManager) {
    // The field is assigned directly, so it must be visible to this class in the same package. It
    // cannot be private.
    instance.navigationManager = navigationManager;
  }
}
