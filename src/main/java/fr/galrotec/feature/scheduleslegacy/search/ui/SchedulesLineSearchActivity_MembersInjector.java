/*
 * Fills three fields of SchedulesLineSearchActivity from providers: the permission manager
 * declared in its base activity, the navigation manager and the schedules tracker. create stores
 * the providers; injectMembers takes one value from each and writes them in that order, base-class
 * field first, using static helpers that can also be used alone.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class SchedulesLineSearchActivity_MembersInjector implements MembersInjector<SchedulesLineSearchActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<SchedulesTracker> trackerProvider;

  /**
   * Private; create is the only way to build one.
   */
  private SchedulesLineSearchActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SchedulesTracker> trackerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(SchedulesLineSearchActivity instance) {
    // The permission manager field lives in the base activity, so that class's injector helper
    // writes it instead of a method here.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    // Values are fetched one by one as they are written, so a provider that fails leaves earlier
    // fields set and later ones unset.
    injectTracker(instance, trackerProvider.get());
  }

  public static MembersInjector<SchedulesLineSearchActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<SchedulesTracker> trackerProvider) {
    return new SchedulesLineSearchActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, trackerProvider);
  }

  /**
   * The annotation names the field written; the helper assigns it directly, so the field must stay
   * visible within this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.search.ui.SchedulesLineSearchActivity.navigationManager")
  public static void injectNavigationManager(SchedulesLineSearchActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.search.ui.SchedulesLineSearchActivity.tracker")
  public static void injectTracker(SchedulesLineSearchActivity instance, SchedulesTracker tracker) {
    instance.tracker = tracker;
  }
}
