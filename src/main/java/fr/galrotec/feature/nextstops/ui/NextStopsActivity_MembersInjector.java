/*
 * Fills the injectable fields of a NextStopsActivity from two providers. injectMembers first sets
 * the permission manager through BaseActivity_MembersInjector, the superclass's injector. It then
 * sets navigationManager directly through the static helper, which can also be called on its own.
 */
package fr.galrotec.feature.nextstops.ui;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NextStopsActivity_MembersInjector implements MembersInjector<NextStopsActivity> {
  // Kept unresolved until injectMembers runs, so no instance is fetched at construction.
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public NextStopsActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<NextStopsActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new NextStopsActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(NextStopsActivity instance) {
    // The superclass field is filled first, then this class's own field; each provider is queried
    // once per injectMembers call.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.nextstops.ui.NextStopsActivity.navigationManager")
  public static void injectNavigationManager(NextStopsActivity instance,
      NavigationManager navigationManager) {
    // This is a direct field write, so navigationManager must not be private for code in this
    // package to assign it.
    instance.navigationManager = navigationManager;
  }
}
