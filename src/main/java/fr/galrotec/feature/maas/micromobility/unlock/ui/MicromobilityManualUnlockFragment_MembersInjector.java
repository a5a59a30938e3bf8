/*
 * Writes the navigationManager field of MicromobilityManualUnlockFragment. create keeps a provider
 * of NavigationManager, and injectMembers takes one value from it and assigns it through the
 * static injectNavigationManager, which can also be used directly with an existing
 * NavigationManager.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
public final class MicromobilityManualUnlockFragment_MembersInjector implements MembersInjector<MicromobilityManualUnlockFragment> {
  /**
   * A provider rather than a value, so resolution happens at each injectMembers call.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  private MicromobilityManualUnlockFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<MicromobilityManualUnlockFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new MicromobilityManualUnlockFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(MicromobilityManualUnlockFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.unlock.ui.MicromobilityManualUnlockFragment.navigationManager")
  public static void injectNavigationManager(MicromobilityManualUnlockFragment instance,
      NavigationManager navigationManager) {
    // Plain field assignment with no null check; the field must be reachable from this package for
    // this line to compile.
    instance.navigationManager = navigationManager;
  }
}
