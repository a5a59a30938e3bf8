/*
 * Fills the routeTimeOptionsTracker field of RouteTimeOptionsDialogFragment. injectMembers
 * resolves a tracker from the stored provider and hands it to the static setter, which writes
 * straight into the field, so that field has to stay visible from this package.
 */
package fr.galrotec.feature.route.options.time.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.route.options.time.tracker.RouteTimeOptionsTracker;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RouteTimeOptionsDialogFragment_MembersInjector implements MembersInjector<RouteTimeOptionsDialogFragment> {
  private final Provider<RouteTimeOptionsTracker> routeTimeOptionsTrackerProvider;

  public RouteTimeOptionsDialogFragment_MembersInjector(
      Provider<RouteTimeOptionsTracker> routeTimeOptionsTrackerProvider) {
    this.routeTimeOptionsTrackerProvider = routeTimeOptionsTrackerProvider;
  }

  public static MembersInjector<RouteTimeOptionsDialogFragment> create(
      Provider<RouteTimeOptionsTracker> routeTimeOptionsTrackerProvider) {
    return new RouteTimeOptionsDialogFragment_MembersInjector(routeTimeOptionsTrackerProvider);
  }

  @Override
  public void injectMembers(RouteTimeOptionsDialogFragment instance) {
    // The provider is asked again on each call, so injecting the same fragment twice can put in a
    // different tracker unless the tracker binding is scoped.
    injectRouteTimeOptionsTracker(instance, routeTimeOptionsTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.options.time.ui.RouteTimeOptionsDialogFragment.routeTimeOptionsTracker")
  public static void injectRouteTimeOptionsTracker(RouteTimeOptionsDialogFragment instance,
      RouteTimeOptionsTracker routeTimeOptionsTracker) {
    instance.routeTimeOptionsTracker = routeTimeOptionsTracker;
  }
}
