/*
 * Sets the navigationManager and tracker fields of a TicketsWriteContractLegacyFragment. It
 * mirrors the injector for the non-legacy fragment, but with a navigation manager in place of the
 * intents helper. Each injectMembers call reads both providers once, and the static setters can
 * also be called with ready instances.
 */
package fr.galrotec.feature.tickets.writecontract.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.writecontract.tracker.WriteContractTracker;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsWriteContractLegacyFragment_MembersInjector implements MembersInjector<TicketsWriteContractLegacyFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<WriteContractTracker> trackerProvider;

  public TicketsWriteContractLegacyFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<WriteContractTracker> trackerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TicketsWriteContractLegacyFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<WriteContractTracker> trackerProvider) {
    return new TicketsWriteContractLegacyFragment_MembersInjector(navigationManagerProvider, trackerProvider);
  }

  /**
   * The order is navigationManager then tracker; a repeat call on the same instance replaces both
   * fields.
   */
  @Override
  public void injectMembers(TicketsWriteContractLegacyFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Direct field write, so the field needs at least package access in the fragment; no null check
   * is made on the value.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractLegacyFragment.navigationManager")
  public static void injectNavigationManager(TicketsWriteContractLegacyFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * Assigns the tracker the same way; the annotation string ties this setter to that field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractLegacyFragment.tracker")
  public static void injectTracker(TicketsWriteContractLegacyFragment instance,
      WriteContractTracker tracker) {
    instance.tracker = tracker;
  }
}
