/*
 * Fills the two injected fields of PlansLegacyActivity from providers. injectMembers first sets
 * the permission manager through the base activity's own injector, then the navigation manager
 * through injectNavigationManager. The static setter lets code holding a NavigationManager set it
 * without a provider.
 */
package fr.galrotec.feature.planslegacy.ui;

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
public final class PlansLegacyActivity_MembersInjector implements MembersInjector<PlansLegacyActivity> {
  /**
   * Feeds the field declared on the base activity, not on PlansLegacyActivity.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private PlansLegacyActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(PlansLegacyActivity instance) {
    // The permission manager field belongs to the base activity, so its injector's setter is
    // reused; the order of the two writes has no dependency between them.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static MembersInjector<PlansLegacyActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new PlansLegacyActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.planslegacy.ui.PlansLegacyActivity.navigationManager")
  public static void injectNavigationManager(PlansLegacyActivity instance,
      NavigationManager navigationManager) {
    // Direct field write, so navigationManager must stay visible to this package.
    instance.navigationManager = navigationManager;
  }
}
