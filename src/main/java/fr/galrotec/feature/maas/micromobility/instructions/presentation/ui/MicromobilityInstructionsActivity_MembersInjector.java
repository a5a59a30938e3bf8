/*
 * Sets the injectable fields of MicromobilityInstructionsActivity from two providers.
 * injectMembers fetches a PermissionManager and a NavigationManager and assigns them. The first
 * goes through the BaseActivity injector helper and the second through injectNavigationManager.
 * create binds the providers, and the static injector lets a caller set the navigation field
 * alone.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.ui;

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
public final class MicromobilityInstructionsActivity_MembersInjector implements MembersInjector<MicromobilityInstructionsActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private MicromobilityInstructionsActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(MicromobilityInstructionsActivity instance) {
    // The permission manager field belongs to BaseActivity, so that class's helper assigns it. The
    // inherited field is set before the subclass field.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static MembersInjector<MicromobilityInstructionsActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new MicromobilityInstructionsActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.instructions.presentation.ui.MicromobilityInstructionsActivity.navigationManager")
  public static void injectNavigationManager(MicromobilityInstructionsActivity instance,
      NavigationManager navigationManager) {
    // Writes the field directly, so the field cannot be private in the activity.
    instance.navigationManager = navigationManager;
  }
}
