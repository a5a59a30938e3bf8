/*
 * Fills three fields of MicromobilityUnlockActivity. create stores providers for
 * PermissionManager, AppConfig and NavigationManager, and injectMembers pulls one value from each
 * and writes it in place. The permission manager is a BaseActivity field, so its write is
 * delegated to BaseActivity_MembersInjector, while appConfig and navigationManager go through this
 * class's static setters. Those setters can also be called directly with ready values.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class MicromobilityUnlockActivity_MembersInjector implements MembersInjector<MicromobilityUnlockActivity> {
  /**
   * Feeds a field declared on BaseActivity, not on the activity class itself.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Private, so instances come only through create, which takes the providers in the same order.
   */
  private MicromobilityUnlockActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<MicromobilityUnlockActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new MicromobilityUnlockActivity_MembersInjector(permissionManagerProvider, appConfigProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(MicromobilityUnlockActivity instance) {
    // The inherited BaseActivity field is written first, then the activity's own two fields. Each
    // provider is queried once per call.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.unlock.ui.MicromobilityUnlockActivity.appConfig")
  public static void injectAppConfig(MicromobilityUnlockActivity instance, AppConfig appConfig) {
    // Direct assignment with no null check; the field must be visible from this package.
    instance.appConfig = appConfig;
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.unlock.ui.MicromobilityUnlockActivity.navigationManager")
  public static void injectNavigationManager(MicromobilityUnlockActivity instance,
      NavigationManager navigationManager) {
    // Same direct, unchecked write as injectAppConfig, for the navigation manager.
    instance.navigationManager = navigationManager;
  }
}
