/*
 * Fills the injected fields of RouteFiltersEditDialogFragment after the fragment already exists,
 * instead of through its constructor. injectMembers takes a tracker from the provider and passes
 * it to the static setter, which writes it straight into the fragment's routeFiltersEditTracker
 * field.
 */
package fr.galrotec.feature.route.options.filter.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.route.options.filter.tracker.RouteFiltersEditTracker;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RouteFiltersEditDialogFragment_MembersInjector implements MembersInjector<RouteFiltersEditDialogFragment> {
  private final Provider<RouteFiltersEditTracker> routeFiltersEditTrackerProvider;

  public RouteFiltersEditDialogFragment_MembersInjector(
      Provider<RouteFiltersEditTracker> routeFiltersEditTrackerProvider) {
    this.routeFiltersEditTrackerProvider = routeFiltersEditTrackerProvider;
  }

  public static MembersInjector<RouteFiltersEditDialogFragment> create(
      Provider<RouteFiltersEditTracker> routeFiltersEditTrackerProvider) {
    return new RouteFiltersEditDialogFragment_MembersInjector(routeFiltersEditTrackerProvider);
  }

  @Override
  public void injectMembers(RouteFiltersEditDialogFragment instance) {
    // Each call takes a fresh value from the provider, so injecting the same fragment again
    // replaces its tracker with whatever the provider returns then.
    injectRouteFiltersEditTracker(instance, routeFiltersEditTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.route.options.filter.ui.RouteFiltersEditDialogFragment.routeFiltersEditTracker")
  public static void injectRouteFiltersEditTracker(RouteFiltersEditDialogFragment instance,
      RouteFiltersEditTracker routeFiltersEditTracker) {
    // Plain field assignment needs the field to be non-private and visible from this package; the
    // annotation records which field is written.
    instance.routeFiltersEditTracker = routeFiltersEditTracker;
  }
}
