/*
 * Fills a PlansActivity's injected fields from two providers. injectMembers first hands the
 * permission manager to the base activity's injector, because that field belongs to the parent
 * class. It then sets the navigation manager through the static helper here.
 */
package fr.galrotec.feature.plans.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PlansActivity_MembersInjector implements MembersInjector<PlansActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public PlansActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<PlansActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new PlansActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(PlansActivity instance) {
    // The providers are queried again on each injectMembers call, so injecting the same activity
    // twice can replace the managers with other instances, depending on the bindings' scope.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.plans.ui.PlansActivity.navigationManager")
  public static void injectNavigationManager(PlansActivity instance,
      NavigationManager navigationManager) {
    // Assigns the field directly, so the field must stay non-private and visible from this
    // package.
    instance.navigationManager = navigationManager;
  }
}
