/*
 * Injects the fields of MaasHistoryActivity: a PermissionManager through the shared BaseActivity
 * injector, and a NavigationManager into the activity's own field. create stores the two
 * providers. Each injectMembers call takes a value from each provider and assigns the two values
 * in that order, so the base class field is set before the subclass field.
 */
package fr.galrotec.feature.maas.history.ui;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaasHistoryActivity_MembersInjector implements MembersInjector<MaasHistoryActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private MaasHistoryActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<MaasHistoryActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new MaasHistoryActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(MaasHistoryActivity instance) {
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  // Static so a caller that already holds a NavigationManager can assign it without a provider; it
  // writes the navigationManager field directly, so that field must stay visible from this
  // package.
  @InjectedFieldSignature("fr.galrotec.feature.maas.history.ui.MaasHistoryActivity.navigationManager")
  public static void injectNavigationManager(MaasHistoryActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
