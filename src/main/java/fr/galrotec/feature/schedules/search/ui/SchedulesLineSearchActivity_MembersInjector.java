/*
 * Performs field injection for SchedulesLineSearchActivity in two steps. First, the inherited
 * permissionManager field is set through BaseActivity_MembersInjector. Then the activity's own
 * navigationManager field is set through injectNavigationManager. Each value comes from its own
 * provider at the moment of injection.
 */
package fr.galrotec.feature.schedules.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SchedulesLineSearchActivity_MembersInjector implements MembersInjector<SchedulesLineSearchActivity> {
  /**
   * Fills a field declared on the base activity, so the assignment goes through
   * BaseActivity_MembersInjector rather than this class.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Stores both providers unresolved. Neither dependency is fetched until injectMembers runs.
   */
  public SchedulesLineSearchActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Static entry point that returns the MembersInjector interface, taking the permission provider
   * first, as the constructor does.
   */
  public static MembersInjector<SchedulesLineSearchActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new SchedulesLineSearchActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(SchedulesLineSearchActivity instance) {
    // The superclass field is filled before the subclass field, using the base activity's own
    // static injector.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // Requests a fresh value from the navigation provider on each call, so a repeated injection
    // reassigns the field.
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * The annotation names the exact field that this method fills.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.search.ui.SchedulesLineSearchActivity.navigationManager")
  public static void injectNavigationManager(SchedulesLineSearchActivity instance,
      NavigationManager navigationManager) {
    // Direct field assignment, so navigationManager in SchedulesLineSearchActivity must not be
    // private.
    instance.navigationManager = navigationManager;
  }
}
