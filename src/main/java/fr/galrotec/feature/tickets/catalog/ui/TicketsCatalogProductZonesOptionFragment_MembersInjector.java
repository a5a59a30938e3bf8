/*
 * Fills the accessibilityEventManager and tracker fields of a
 * TicketsCatalogProductZonesOptionFragment. It stores two providers at construction and reads them
 * only inside injectMembers. There it fetches one value from each provider and writes it through a
 * matching static setter, the accessibility manager first and then the tracker.
 */
package fr.galrotec.feature.tickets.catalog.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker;
import fr.galrotec.library.core.manager.AccessibilityEventManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCatalogProductZonesOptionFragment_MembersInjector implements MembersInjector<TicketsCatalogProductZonesOptionFragment> {
  /**
   * The provider is queried once per injectMembers call, not at construction, so building the
   * injector resolves nothing.
   */
  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  private final Provider<TicketsCatalogTracker> trackerProvider;

  public TicketsCatalogProductZonesOptionFragment_MembersInjector(
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<TicketsCatalogTracker> trackerProvider) {
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TicketsCatalogProductZonesOptionFragment> create(
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<TicketsCatalogTracker> trackerProvider) {
    return new TicketsCatalogProductZonesOptionFragment_MembersInjector(accessibilityEventManagerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(TicketsCatalogProductZonesOptionFragment instance) {
    // If the second provider throws, the first field has already been set; if the first provider
    // throws, neither field is written.
    injectAccessibilityEventManager(instance, accessibilityEventManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Public and static so a manager can be assigned without a provider; it writes the field
   * directly, so the field cannot be private.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogProductZonesOptionFragment.accessibilityEventManager")
  public static void injectAccessibilityEventManager(
      TicketsCatalogProductZonesOptionFragment instance,
      AccessibilityEventManager accessibilityEventManager) {
    instance.accessibilityEventManager = accessibilityEventManager;
  }

  /**
   * Sets only tracker, without checking for null, so a null tracker is stored as is.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogProductZonesOptionFragment.tracker")
  public static void injectTracker(TicketsCatalogProductZonesOptionFragment instance,
      TicketsCatalogTracker tracker) {
    instance.tracker = tracker;
  }
}
