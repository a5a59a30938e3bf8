/*
 * Fills the three injectable fields of a TrafficFragment: its tracker, its navigation manager and
 * its accessibility event manager. injectMembers calls get() on each provider once per run, in
 * that order. Each result goes to a static setter that assigns the field directly.
 */
package fr.galrotec.feature.traffic.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.traffic.tracker.TrafficTracker;
import fr.galrotec.library.core.manager.AccessibilityEventManager;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TrafficFragment_MembersInjector implements MembersInjector<TrafficFragment> {
  private final Provider<TrafficTracker> trackerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  public TrafficFragment_MembersInjector(Provider<TrafficTracker> trackerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
  }

  /**
   * Works like the constructor, but is typed as the MembersInjector interface.
   */
  public static MembersInjector<TrafficFragment> create(
      Provider<TrafficTracker> trackerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider) {
    return new TrafficFragment_MembersInjector(trackerProvider, navigationManagerProvider, accessibilityEventManagerProvider);
  }

  @Override
  public void injectMembers(TrafficFragment instance) {
    // Each call here pulls a value from its provider. Whether that value is new or shared depends
    // on the provider, not on this class.
    injectTracker(instance, trackerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectAccessibilityEventManager(instance, accessibilityEventManagerProvider.get());
  }

  /**
   * Public and static, so it can be called with a ready value without building an injector. The
   * annotation names the field written, which must be reachable from this package and so cannot be
   * private.
   */
  @InjectedFieldSignature("fr.galrotec.feature.traffic.ui.TrafficFragment.tracker")
  public static void injectTracker(TrafficFragment instance, TrafficTracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.traffic.ui.TrafficFragment.navigationManager")
  public static void injectNavigationManager(TrafficFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.traffic.ui.TrafficFragment.accessibilityEventManager")
  public static void injectAccessibilityEventManager(TrafficFragment instance,
      AccessibilityEventManager accessibilityEventManager) {
    instance.accessibilityEventManager = accessibilityEventManager;
  }
}
