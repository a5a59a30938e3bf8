/*
 * Sets the accessibilityEventManager field on a TicketsCatalogProductDetailFragment. The
 * constructor or create stores a provider. Each injectMembers call then takes one
 * AccessibilityEventManager from that provider and assigns it through the static
 * injectAccessibilityEventManager.
 */
package fr.galrotec.feature.tickets.catalog.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.manager.AccessibilityEventManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TicketsCatalogProductDetailFragment_MembersInjector implements MembersInjector<TicketsCatalogProductDetailFragment> {
  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  public TicketsCatalogProductDetailFragment_MembersInjector(
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider) {
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
  }

  public static MembersInjector<TicketsCatalogProductDetailFragment> create(
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider) {
    return new TicketsCatalogProductDetailFragment_MembersInjector(accessibilityEventManagerProvider);
  }

  @Override
  public void injectMembers(TicketsCatalogProductDetailFragment instance) {
    // The manager is obtained when the fragment is injected, not when the injector is built, so
    // its binding only needs to resolve at injection time.
    injectAccessibilityEventManager(instance, accessibilityEventManagerProvider.get());
  }

  /**
   * Public and static, so code that already holds a manager can set the field without a provider.
   * It writes the fragment's field directly, which therefore cannot be private.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogProductDetailFragment.accessibilityEventManager")
  public static void injectAccessibilityEventManager(
      TicketsCatalogProductDetailFragment instance,
      AccessibilityEventManager accessibilityEventManager) {
    instance.accessibilityEventManager = accessibilityEventManager;
  }
}
