/*
 * Sets the startupRemoteConfigRepository field of a BlockedAppDialogFragment from one provider.
 * Hilt_BlockedAppDialogFragment reaches this through the fragment component when the fragment
 * attaches. Instances come from the static create method, because the constructor is private.
 */
package fr.galrotec.app.android.startup.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.startup.repository.StartupRemoteConfigRepository;

@QualifierMetadata
@DaggerGenerated
public final class BlockedAppDialogFragment_MembersInjector implements MembersInjector<BlockedAppDialogFragment> {
  private final Provider<StartupRemoteConfigRepository> startupRemoteConfigRepositoryProvider;

  private BlockedAppDialogFragment_MembersInjector(
      Provider<StartupRemoteConfigRepository> startupRemoteConfigRepositoryProvider) {
    this.startupRemoteConfigRepositoryProvider = startupRemoteConfigRepositoryProvider;
  }

  public static MembersInjector<BlockedAppDialogFragment> create(
      Provider<StartupRemoteConfigRepository> startupRemoteConfigRepositoryProvider) {
    return new BlockedAppDialogFragment_MembersInjector(startupRemoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(BlockedAppDialogFragment instance) {
    // The repository is taken from the provider on each injection, so a fragment that is recreated
    // gets whatever the binding's scope supplies at that time.
    injectStartupRemoteConfigRepository(instance, startupRemoteConfigRepositoryProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.startup.ui.BlockedAppDialogFragment.startupRemoteConfigRepository")
  public static void injectStartupRemoteConfigRepository(BlockedAppDialogFragment instance,
      StartupRemoteConfigRepository startupRemoteConfigRepository) {
    // This direct assignment needs the field to be visible in the package, so it cannot be
    // private.
    instance.startupRemoteConfigRepository = startupRemoteConfigRepository;
  }
}
