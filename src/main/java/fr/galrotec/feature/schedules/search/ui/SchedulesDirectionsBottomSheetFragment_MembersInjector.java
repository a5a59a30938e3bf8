/*
 * Performs field injection for SchedulesDirectionsBottomSheetFragment. injectMembers requests a
 * SchedulesTracker from its provider and hands it to the static injectTracker, which assigns it to
 * the fragment's tracker field.
 */
package fr.galrotec.feature.schedules.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.schedules.tracker.SchedulesTracker;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SchedulesDirectionsBottomSheetFragment_MembersInjector implements MembersInjector<SchedulesDirectionsBottomSheetFragment> {
  private final Provider<SchedulesTracker> trackerProvider;

  public SchedulesDirectionsBottomSheetFragment_MembersInjector(
      Provider<SchedulesTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  /**
   * Returns the MembersInjector interface, so callers never depend on this concrete class.
   */
  public static MembersInjector<SchedulesDirectionsBottomSheetFragment> create(
      Provider<SchedulesTracker> trackerProvider) {
    return new SchedulesDirectionsBottomSheetFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(SchedulesDirectionsBottomSheetFragment instance) {
    // Requests a tracker on every call, so injecting the same fragment twice assigns the field
    // again.
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * The annotation names the exact field that this method fills.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.search.ui.SchedulesDirectionsBottomSheetFragment.tracker")
  public static void injectTracker(SchedulesDirectionsBottomSheetFragment instance,
      SchedulesTracker tracker) {
    // Direct field assignment, so tracker must stay visible from this package and cannot be
    // private.
    instance.tracker = tracker;
  }
}
