/*
 * Sets the two tracker fields of SchedulesDirectionsBottomSheetFragment from providers. create
 * stores the providers, and injectMembers pulls one value from each and assigns it through the
 * static injectTracker and injectTransitTracker helpers, which can also be called on their own.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.transit.analytics.TransitTracker;
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker;

@QualifierMetadata
@DaggerGenerated
public final class SchedulesDirectionsBottomSheetFragment_MembersInjector implements MembersInjector<SchedulesDirectionsBottomSheetFragment> {
  private final Provider<SchedulesTracker> trackerProvider;

  private final Provider<TransitTracker> transitTrackerProvider;

  /**
   * Private; instances come only from create.
   */
  private SchedulesDirectionsBottomSheetFragment_MembersInjector(
      Provider<SchedulesTracker> trackerProvider,
      Provider<TransitTracker> transitTrackerProvider) {
    this.trackerProvider = trackerProvider;
    this.transitTrackerProvider = transitTrackerProvider;
  }

  @Override
  public void injectMembers(SchedulesDirectionsBottomSheetFragment instance) {
    // Each injection calls get anew, so what the fragment receives depends on the providers, and
    // the tracker is assigned before the transit tracker.
    injectTracker(instance, trackerProvider.get());
    injectTransitTracker(instance, transitTrackerProvider.get());
  }

  public static MembersInjector<SchedulesDirectionsBottomSheetFragment> create(
      Provider<SchedulesTracker> trackerProvider,
      Provider<TransitTracker> transitTrackerProvider) {
    return new SchedulesDirectionsBottomSheetFragment_MembersInjector(trackerProvider, transitTrackerProvider);
  }

  /**
   * The annotation records which field this method writes; the direct assignment needs that field
   * to be visible from this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.search.ui.SchedulesDirectionsBottomSheetFragment.tracker")
  public static void injectTracker(SchedulesDirectionsBottomSheetFragment instance,
      SchedulesTracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.search.ui.SchedulesDirectionsBottomSheetFragment.transitTracker")
  public static void injectTransitTracker(SchedulesDirectionsBottomSheetFragment instance,
      TransitTracker transitTracker) {
    instance.transitTracker = transitTracker;
  }
}
