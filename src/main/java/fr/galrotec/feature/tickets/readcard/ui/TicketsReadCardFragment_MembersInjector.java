/*
 * Sets TicketsReadCardFragment's two injected fields, an AppVibrator and an
 * AccessibilityEventManager, from providers held since create(). injectMembers() asks each
 * provider for a value and assigns the vibrator first, then the accessibility manager. The static
 * inject methods each write one field by direct assignment, so both fields must stay visible from
 * this package.
 */
package fr.galrotec.feature.tickets.readcard.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.android.utils.AppVibrator;
import fr.galrotec.library.core.manager.AccessibilityEventManager;

@QualifierMetadata
@DaggerGenerated
public final class TicketsReadCardFragment_MembersInjector implements MembersInjector<TicketsReadCardFragment> {
  private final Provider<AppVibrator> appVibratorProvider;

  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  private TicketsReadCardFragment_MembersInjector(Provider<AppVibrator> appVibratorProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider) {
    this.appVibratorProvider = appVibratorProvider;
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
  }

  /**
   * Each call pulls from the providers again, so injecting the same fragment twice replaces both
   * fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(TicketsReadCardFragment instance) {
    injectAppVibrator(instance, appVibratorProvider.get());
    injectAccessibilityEventManager(instance, accessibilityEventManagerProvider.get());
  }

  public static MembersInjector<TicketsReadCardFragment> create(
      Provider<AppVibrator> appVibratorProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider) {
    return new TicketsReadCardFragment_MembersInjector(appVibratorProvider, accessibilityEventManagerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.tickets.readcard.ui.TicketsReadCardFragment.appVibrator")
  public static void injectAppVibrator(TicketsReadCardFragment instance, AppVibrator appVibrator) {
    instance.appVibrator = appVibrator;
  }

  /**
   * Stores the argument exactly as given, with no check; callers can use it alone to set this one
   * field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.tickets.readcard.ui.TicketsReadCardFragment.accessibilityEventManager")
  public static void injectAccessibilityEventManager(TicketsReadCardFragment instance,
      AccessibilityEventManager accessibilityEventManager) {
    instance.accessibilityEventManager = accessibilityEventManager;
  }
}
